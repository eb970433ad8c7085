#!/bin/sh
# Build step (run by Maven with the AARs it resolved): unpacks each AAR, puts its classes into
# target/classes, and has aapt make R for the app and for each AAR with resources, and the
# resource apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -e
out=target/aar
mkdir -p $out target/classes target/generated-sources/r
res=""
pkgs=com.meldemex.shaonao
for aar in $(echo "$1" | tr ':' ' '); do
  dir=$out/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    # this aapt knows only the long form of an id
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' {} +
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "${pkgs#*:}" -F target/app.ap_
