#!/bin/sh
# Maven's generate-sources step (pom.xml): unpacks the AARs that copy-dependencies put in
# target/aar/<scope>/, puts their classes on the compile or test classpath, runs Debian's aapt
# for R and the resources apk, and writes the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")"
top=$PWD
res=""
packages=""
for aar in target/aar/*/*.aar; do
    dir=$top/${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    case "$aar" in
        target/aar/test/*) classes=$top/target/test-classes ;;
        *) classes=$top/target/classes ;;
    esac
    mkdir -p "$classes"
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${packages#:}"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=basic.math.freeapp
EOF
