#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied every AAR to target/aars/{main,test}/<group path>/<artifact>/<version>/<artifact>-<version>.aar.
#  1. copies each AAR's classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs such as androidx.test:monitor into target/test-classes);
#  2. runs aapt once over src/main/res plus every AAR's res/ (as overlays):
#     R.java for the app package and for every library package (--extra-packages),
#     and a resource apk (resources.arsc + binary manifest/xml) for Robolectric.
# usage: android-resources.sh <basedir> <build directory>
set -euo pipefail
BASE=$(cd "$1" && pwd)
mkdir -p "$2"; TARGET=$(cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN_AARS=$TARGET/aars/main
TEST_AARS=$TARGET/aars/test
GEN=$TARGET/generated-sources/r
APK=$TARGET/android/resources.ap_

# unzip each copied .aar once into a folder beside it (<artifact>-<version>/)
while IFS= read -r aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  fi
done < <(find "$TARGET/aars" -name '*.aar' 2>/dev/null)

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unpack_jars() { # <aar dir> <destination>
  local aar=$1 dest=$2 j
  mkdir -p "$dest"
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/META-INF"   # library manifests/signatures are not wanted in our output
}

res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
packages=()
while IFS= read -r manifest; do
  aar=$(dirname "$manifest")
  unpack_jars "$aar" "$TARGET/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  # androidx core's res repeats support-compat's attrs in other formats; its classes need none of it
  [ -d "$aar/res" ] && [ "$pkg" != androidx.core ] && res_args+=(-S "$aar/res")
  # its code may read <package>.R when its R.txt lists symbols (even with no res/ of its own)
  [ -s "$aar/R.txt" ] && packages+=("$pkg")
  [ -d "$aar/assets" ] && asset_args+=(-A "$aar/assets")
done < <(find "$MAIN_AARS" -name AndroidManifest.xml 2>/dev/null | sort)

# AARs that only the tests see (androidx.test:monitor, espresso-idling-resource)
if [ -d "$TEST_AARS" ]; then
  while IFS= read -r manifest; do
    rel=${manifest#"$TEST_AARS"/}
    [ -f "$MAIN_AARS/$rel" ] && continue
    unpack_jars "$(dirname "$manifest")" "$TARGET/test-classes"
  done < <(find "$TEST_AARS" -name AndroidManifest.xml | sort)
fi

# the bundled RecyclerView library (cn.meltafen.customrecyclerview) reads its own R
packages+=(cn.meltafen.customrecyclerview)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$APK"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, resource apk $APK"
