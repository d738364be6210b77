#!/usr/bin/env bash
# Unpacks the AARs, makes R and the resource apk with aapt and points Robolectric at the apk.
set -euo pipefail
cd target
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
rm -rf r && mkdir -p r classes test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets -S ../src/main/res "${res[@]}" \
    -J r -F app.apk --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn --release 8 -d classes $(find r -name R.java)
echo "android_resource_apk=$PWD/app.apk" > test-classes/com/android/tools/test_config.properties
