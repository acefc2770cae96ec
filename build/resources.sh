#!/bin/bash
# Explodes the AAR dependencies that maven-dependency-plugin copied, puts their classes on the
# class path and packages the app's and the libraries' resources with Debian's aapt.
# Usage: resources.sh <basedir> <target dir>
set -euo pipefail
base="$1"; target="$2"
aars="$target/aars"; exploded="$target/aar"; classes="$target/classes"; testClasses="$target/test-classes"
ids="$target/aar-ids/res/values"; rdir="$target/generated-sources/r"
mkdir -p "$exploded" "$classes" "$testClasses" "$ids" "$rdir"

explode() { # aar file, class output folder
    local name dir
    name=$(basename "$1" .aar); dir="$exploded/$name"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$dir/res" ]; then
        # aapt 10 reads neither <id name=...> nor a format on an android: attribute in a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
}

for aar in "$aars"/main/*.aar; do explode "$aar" "$classes"; done
for aar in "$aars"/test/*.aar; do [ -f "$aar" ] && explode "$aar" "$testClasses"; done

# Library layouts refer to ids forward: declare every id of the libraries once.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    cat "$exploded"/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print "    <item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
    echo '</resources>'
} > "$ids/ids.xml"

packages=(); resArgs=()
for aar in "$aars"/main/*.aar; do
    dir="$exploded/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && resArgs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${resArgs[@]}" -S "$target/aar-ids/res" \
    -A "$base/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$rdir" -F "$target/resources.ap_"
