#!/usr/bin/env bash
# Runs in Maven's generate-sources: unpacks each AAR of target/aar (its classes into
# target/classes, its res/ to aapt), generates R with Debian's aapt and writes the
# test_config.properties that points Robolectric at the resulting resource apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
unpacked="$target/aar-unpacked"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages="com.qualeria.culturalYunNan"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done

# Test-only AARs (androidx.test, brought by Robolectric): their classes go to target/test-classes.
for aar in "$target"/aar-test/*.aar; do
    [ -e "$aar" ] || continue
    dir="$unpacked/test-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x "META-INF/*" || [ $? -eq 11 ]
done

aapt package -f -m \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --auto-add-overlay \
    --custom-package com.qualeria.culturalVariant \
    --extra-packages "$packages" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.qualeria.culturalVariant
PROPS
