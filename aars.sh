#!/bin/bash
# Puts the classes of the AARs that Maven lists into target/classes; aapt makes R and the resources.
set -e
t=target
rm -rf $t/aar
mkdir -p $t/r $t/aar $t/classes/com/android/tools
res=()
pkgs=()
i=0
for a in $(tr : ' ' < $t/aars.txt); do
  d=$t/aar/$((i++))
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res+=(-S $d/res)
  [ ! -s $d/R.txt ] || pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ -S src/main/res "${res[@]}" \
  --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
cat > $t/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.quavanix.paryushan
END
