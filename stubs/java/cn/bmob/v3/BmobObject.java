/*
 * Stand-in for the Bmob backend client's row base class. Rows of the local tables carry
 * objectId, createdAt and updatedAt as the server's do. See the README.
 */
package cn.bmob.v3;

public class BmobObject {
    public String objectId;
    public String createdAt;
    public String updatedAt;
}
