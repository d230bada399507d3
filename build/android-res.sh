#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (pom.xml).
#  1. unpacks every AAR that maven-dependency-plugin copied to BUILDDIR/aar-files/{main,test} and
#     extracts its classes into BUILDDIR/classes (test scope: test-classes), where kotlinc, javac and
#     surefire see them; the old support library AARs give classes only and overwrite nothing;
#  2. patches the AARs' res for aapt v1, runs Debian's aapt over src/main/res and the AARs' res, and
#     writes BUILDDIR/resources.ap_ (the resource apk Robolectric loads) and R.java for the manifest
#     package;
#  3. writes for each other R package a small R whose classes extend the manifest package's.
# Usage: android-res.sh BASEDIR BUILDDIR EXTRA_PACKAGES(colon-separated)
set -euo pipefail

base=$1
out=$2
extra_app=${3:-}

framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs Debian's aapt and $framework: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
extract() { # archive destdir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

aar_dir=$out/aar
rm -rf "$aar_dir"
mkdir -p "$out/classes" "$out/test-classes"

lib_res=()
lib_pkgs=()
shopt -s nullglob
for scope in main test; do
  dest=$out/classes
  [ "$scope" = test ] && dest=$out/test-classes
  for f in "$out/aar-files/$scope"/*.aar; do
    name=$(basename "$f" .aar)
    d=$aar_dir/$scope/$name
    mkdir -p "$d"
    extract "$f" "$d"
    legacy=no
    case $name in com.android.support.*|android.arch.*) legacy=yes;; esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if [ $legacy = yes ]; then
        mkdir -p "$d/x" && extract "$j" "$d/x" && cp -rn "$d/x/." "$dest/" && rm -rf "$d/x"
      else
        extract "$j" "$dest"
      fi
    done
    [ "$scope" = main ] || continue
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && lib_pkgs+=("$pkg")
    fi
    [ $legacy = no ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # framework-res.apk is API 29: drop -v30 and later folders, which name newer framework resources
      for q in "$d"/res/*-v[0-9]*; do
        v=${q##*-v}
        [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -ge 30 ] && rm -rf "$q"
      done
      # aapt2-only forms that aapt v1 rejects
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      if grep -rqs '<macro ' "$d/res"; then
        grep -rhs '<macro ' "$d/res" | sed -nE \
          's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1([^A-Za-z0-9_])|\2\\1|g#p' > "$d/macros.sed"
        find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro /d' {} +
      fi
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
      lib_res+=(-S "$d/res")
    fi
  done
done
shopt -u nullglob
rm -f "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"

# Debian's framework-res.apk is API 29; androidx.core declares android:lStar (API 31): a one-attr
# "android" package at its real id lets aapt link; Robolectric's SDK 35 has the real attr there.
shim=$out/aapt-shim
rm -rf "$shim"
mkdir -p "$shim/res/values"
cp "$base/build/framework-shim.xml" "$shim/res/values/attrs.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$shim/AndroidManifest.xml"
aapt package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/shim.apk"

gen=$out/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"

pkgs=()
IFS=: read -r -a app_pkgs <<< "$extra_app"
for p in "${app_pkgs[@]}" "${lib_pkgs[@]}"; do
  [ -z "$p" ] && continue
  [ -f "$base/src/main/java/${p//.//}/R.java" ] && continue
  case " ${pkgs[*]} " in *" $p "*) ;; *) pkgs+=("$p");; esac
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${lib_res[@]}" "${assets[@]}" \
  -I "$framework" -I "$shim/shim.apk" \
  -J "$gen" \
  -F "$out/resources.ap_" \
  2> >(grep -vE 'ResourceType W|Package not found for resource|^$' >&2)

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
main_r=$gen/${app_pkg//.//}/R.java
sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$main_r"
types=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$main_r")
for p in "${pkgs[@]}"; do
  [ "$p" = "$app_pkg" ] && continue
  f=$gen/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "/** Generated by android-res.sh: all fields are inherited from $app_pkg.R. */"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $types; do
      echo "    public static final class $t extends $app_pkg.R.$t { private $t() {} }"
    done
    echo "}"
  } > "$f"
done
echo "android-res.sh: R for $app_pkg + ${#pkgs[@]} packages aliasing it; res of $((${#lib_res[@]} / 2)) AARs"
