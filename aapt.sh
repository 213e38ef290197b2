#!/usr/bin/env bash
# Build step run by the pom after the AARs are copied into target/aars: unpacks each and puts its
# classes.jar into target/classes, and compiles src/main/res with Debian's aapt against the AARs'
# resources into target/resources.ap_, with the libraries' R classes in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/r
mkdir -p target/classes "$gen"
res=() packages=()
for file in target/aars/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && unzip -q "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes
    [ -d "$aar/res" ] || continue
    # This aapt rejects the <id name="x"/> tag.
    [ -f "$aar/res/values/values.xml" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$aar/res/values/values.xml"
    res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # androidx.fragment's R class is src/main/java/androidx/fragment/R.java.
    [ "$package" = androidx.fragment ] || packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -F target/resources.ap_ -J "$gen"
# The app's R class is src/main/java/com/eltavia/translate/R.java.
rm -f "$gen/com/eltavia/translate/R.java" "$gen/androidx/fragment/R.java"
