#!/usr/bin/env bash
# Run from a module's folder (the app's, or capacitor/ with the variables below set). Unpacks the
# AAR dependencies that Maven copied to target/aar-files, puts their classes on the class paths,
# links the module's and the libraries' resources with Debian's aapt into the R classes and the
# resource apks (the module's, and one that also holds src/test/assets where the tests bring
# assets), and tells Robolectric where they are.
#   RES, ASSETS  the module's resources and assets (src/main/res, src/main/assets)
#   R_PACKAGE    the package of the module's R class (the manifest's package)
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
RES=${RES:-src/main/res}
ASSETS=${ASSETS:-src/main/assets}
R_PACKAGE=${R_PACKAGE:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/test-assets"
mkdir -p "$T/aar" "$T/classes" "$T/test-libs" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/test-assets"

res=()
packages=()
unpack() { # aar file, folder its classes go to, "res" where its resources are linked
    local dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # unzip exits 11 for a jar with nothing but META-INF (support-v4 is such an umbrella).
        if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    if [ "${3:-}" = res ] && [ -d "$dir/res" ]; then
        # aapt v1 knows ids only as <item type="id" name=…/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$T"/aar-files/main/*.aar; do unpack "$aar" "$T/classes" res; done
for aar in "$T"/aar-files/test/*.aar; do unpack "$aar" "$T/test-libs"; done

link() { # resources apk, assets folder, further aapt arguments
    aapt package -f --auto-add-overlay -M "$MANIFEST" -S "$RES" "${res[@]}" -I "$FRAMEWORK" -F "$1" -A "$2" \
        --custom-package "$R_PACKAGE" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${@:3}"
}
link "$T/app-resources.apk" "$ASSETS" -m -J "$T/generated-sources/r"
# The tests' apk is the module's own unless the tests bring assets of their own.
test_apk=app-resources.apk
if [ -d src/test/assets ]; then
    cp -r "$ASSETS"/. src/test/assets/. "$T/test-assets"
    test_apk=test-resources.apk
    link "$T/$test_apk" "$T/test-assets"
fi

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/$MANIFEST
android_resource_apk=$base/$T/$test_apk
android_custom_package=$R_PACKAGE
PROPS
