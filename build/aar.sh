#!/usr/bin/env bash
# Run by Maven at generate-sources, after maven-dependency-plugin has copied the AARs to target/aar/main
# and target/aar/test. Unpacks each AAR and puts its classes.jar and libs/*.jar into target/classes
# (test AARs into target/test-classes); then aapt compiles src/main/res with the main AARs' res into
# target/resources.ap_ and writes R.java for the app and for each library into target/generated-sources/r.
set -eu
cd "$(dirname "$0")/.."
res=()
packages=()
for scope in main test; do
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    mkdir -p "$out"
    for aar in target/aar/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
