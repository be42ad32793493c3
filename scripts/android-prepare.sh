#!/bin/sh
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle):
#   1. unzip every resolved AAR into target/aar/<group>_<artifact>-<version>/
#   2. unzip its classes.jar (and libs/*.jar) into target/classes, which Maven puts
#      first on the compile and test class paths
#   3. aapt2 (Debian package "aapt") compiles the AARs' res and src/main/res and links
#      them against framework-res.apk (Debian package "android-framework-res"):
#      R.java for the app, for the extra packages and for every AAR that has resources,
#      and target/resources.ap_ (binary resources) for Robolectric
#   4. writes com/android/tools/test_config.properties for Robolectric
# Usage: android-prepare.sh BASEDIR BUILD_DIR AAR_LIST_FILE APP_PACKAGE [EXTRA_R_PACKAGES(a:b:c)]
set -eu
BASE=$1
T=$2
LIST=$3
APP_PKG=$4
EXTRA_PKGS=${5:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}

command -v "$AAPT2" >/dev/null 2>&1 || { echo "android-prepare: $AAPT2 not found (apt-get install aapt)" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || { echo "android-prepare: unzip not found (apt-get install unzip)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prepare: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
[ -d "$ASSETS" ] || ASSETS=$T/assets
AARS=$T/aar
FLAT=$T/aapt2
GEN=$T/generated-sources/r
CLASSES=$T/classes
rm -rf "$AARS" "$FLAT" "$GEN"
mkdir -p "$AARS" "$FLAT" "$GEN" "$CLASSES" "$ASSETS"

pkgs=$EXTRA_PKGS
overlays=
# Maven lists a library before its dependencies; aapt2 overlays given later win, so go
# through the list backwards: dependencies first, then the libraries that use them, app last.
for aar in $({ tr ':' '\n' < "$LIST"; echo; } | sed '/^$/d' | tac); do
  group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  name=${group}_$(basename "$aar" .aar)
  dir=$AARS/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # Kotlin libraries' META-INF/<module>.kotlin_module all land in one folder: names must not clash
    for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      if grep -qx "$m" "$AARS/.kotlin_modules" 2>/dev/null; then
        echo "android-prepare: $m of $name clashes with another AAR's" >&2; exit 1
      fi
      echo "$m" >> "$AARS/.kotlin_modules"
    done
    unzip -q -o "$jar" -d "$CLASSES"
  done
  has_res=
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && has_res=1
  if [ -s "$dir/R.txt" ] || [ -n "$has_res" ]; then   # the library's code reads an R class of its own package
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs=${pkgs:+$pkgs:}$pkg ;; esac
  fi
  if [ -n "$has_res" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$FLAT/$name.zip"
    overlays="$overlays -R $FLAT/$name.zip"
  fi
done

"$AAPT2" compile --dir "$RES" -o "$FLAT/app.zip"
# shellcheck disable=SC2086
"$AAPT2" link -I "$FW" --manifest "$MANIFEST" --auto-add-overlay \
  --java "$GEN" --custom-package "$APP_PKG" ${pkgs:+--extra-packages "$pkgs"} \
  -A "$ASSETS" -o "$T/resources.ap_" $overlays -R "$FLAT/app.zip"

CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
echo "android-prepare: $(ls "$AARS" | wc -l) AARs, R packages: $APP_PKG:$pkgs"
