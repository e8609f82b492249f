#!/bin/bash
# Generates R with Debian's aapt from the app's resources and those of the AARs (see README).
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES="-S src/main/res"
PKGS="app.ids.lifecycle:app.ids.viewmodel"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -q -o "../../../$aar")
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] && sed -i 's/<id name=/<item type="id" name=/g' "$f"
    done
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && unzip -q -o "../../$j")
  done
  [ -d "$dir/res" ] && RES="$RES -S $dir/res"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
    -J $T/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1; then
  cat $T/aapt.log; exit 1
fi
