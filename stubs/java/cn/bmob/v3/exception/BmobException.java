/*
 * Stand-in for the Bmob backend client's error. See the README.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
