#!/usr/bin/env bash
# Builds what the Android tool chain would: unpacks the AARs that Maven copied to target/aar
# (classes.jar into the class path, res/ to aapt), runs Debian's aapt over the app's and the
# libraries' resources to write R.java and the resource package, and writes the file that tells
# Robolectric where the manifest, resources and assets are.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
aars=$target/aar
out=$target/aar-unpacked
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    # Robolectric's own AAR goes to the test class path, every other one to the app's.
    classes=$target/classes
    case "$name" in androidx.test.*) classes=$target/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    case "$name" in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# Library modules of this tree that keep their own R in their package.
packages+=(com.solnonia.minkspayaepslibrary)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.mivorio.app
PROPS
