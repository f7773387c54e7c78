#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied into target/aars and target/test-aars,
# puts their classes on the class path, generates R for the app and the libraries with aapt,
# and writes Robolectric's test_config.properties.  Run by exec-maven-plugin (generate-sources).
set -euo pipefail
TARGET="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 = folder of AARs, $2 = folder for their classes
  mkdir -p "$2" "$TARGET/aar-unpacked"
  for aar in "$1"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$TARGET/aar-unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in refresh-*)
      if [ ! -f "$dir/.rewritten" ]; then
        java -cp "$(echo "$TARGET"/tools/*.jar | tr ' ' ':')" org.pantsbuild.jarjar.Main process \
          "$ROOT/build/support-to-androidx.rules" "$dir/classes.jar" "$dir/classes-androidx.jar"
        mv "$dir/classes-androidx.jar" "$dir/classes.jar"; touch "$dir/.rewritten"
      fi;;
    esac
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
    fi
    for lib in "$dir"/libs/*.jar; do
      if [ -f "$lib" ]; then unzip -q -o "$lib" -d "$2" -x "META-INF/*" 2>/dev/null || true; fi
    done
  done
}
unpack "$TARGET/aars" "$TARGET/classes"
if ls "$TARGET"/test-aars/*.aar >/dev/null 2>&1; then unpack "$TARGET/test-aars" "$TARGET/test-aar-classes"; fi

# library resources, rewritten for aapt 1; dependents first
order=()
for first in material appcompat-1 appcompat-resources; do
  for d in "$TARGET"/aar-unpacked/$first*; do
    if [ -d "$d" ]; then order+=("$(basename "$d")"); fi
  done
done
for d in "$TARGET"/aar-unpacked/*; do
  n="$(basename "$d")"
  case " ${order[*]} " in *" $n "*) ;; *) order+=("$n");; esac
done
rm -rf "$TARGET/aar-res"; mkdir -p "$TARGET/aar-res"
resargs=(); pkgs=()
for n in "${order[@]}"; do
  d="$TARGET/aar-unpacked/$n"
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$TARGET/aar-res/$n"
    find "$TARGET/aar-res/$n" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
    find "$TARGET/aar-res/$n" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) \
      -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resargs+=(-S "$TARGET/aar-res/$n")
  fi
done
extra="$(IFS=:; echo "${pkgs[*]}")"

GEN="$TARGET/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
if [ -d "$ROOT/src/main/assets" ]; then assets=(-A "$ROOT/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -J "$GEN" -F "$TARGET/resources.ap_" -S "$ROOT/src/main/res" "${assets[@]}" "${resargs[@]}" \
  --extra-packages "$extra"
printf '%s\n' "${resargs[@]}" > "$TARGET/aapt-lib-res.txt"
echo "$extra" > "$TARGET/aapt-extra-packages.txt"

CFG="$TARGET/robolectric-config/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.znz.goldfinger
PROPS
