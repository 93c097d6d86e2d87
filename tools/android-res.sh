#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar-files/.
# 0. copy src/main/java, less the files that build-excludes.txt names, to target/generated-sources/app, the source
#    root of both compilers;
# 1. unpack each AAR to target/aars/<group.artifact-version>/ and its classes.jar (+ libs/*.jar) into
#    target/classes, which is on every compile and test class path;
# 2. compile src/main/res together with every AAR's res/ with Debian's aapt.
# Outputs: target/generated-sources/r/**/R.java (app package + one per AAR package),
#          target/resources.ap_ (binary resources for Robolectric), target/AndroidManifest.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-35}
T=target
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. the sources that are built: build-excludes.txt holds one path (relative to src/main/java) a line, then its reason
rm -rf "$T/generated-sources/app"; mkdir -p "$T/generated-sources/app"
cp -r src/main/java/. "$T/generated-sources/app/"
sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' build-excludes.txt | while read -r f; do
  [ -e "$T/generated-sources/app/$f" ] || { echo "build-excludes.txt: no such file: $f" >&2; exit 1; }
  rm -rf "$T/generated-sources/app/$f"
done

command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
mkdir -p "$T/classes"
# unpack again only when the set of AARs changed (after a version change, run `mvn clean` to also drop
# classes of AARs no longer used from target/classes)
stamp=$(cd "$T/aar-files" && ls -l --time-style=+ -- *.aar | awk '{print $5, $NF}')
if [ "$stamp" != "$(cat "$T/aars/.stamp" 2>/dev/null)" ]; then
  rm -rf "$T/aars"; mkdir -p "$T/aars"
  for f in "$T"/aar-files/*.aar; do
    d="$T/aars/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.version'; fi
    done
    # AARs are built with aapt2; make their values readable by aapt (v1) with API-29 framework-res:
    #  - <id name="x"/>                    -> <item type="id" name="x"/>
    #  - <attr name="android:x" format=".."/> in a styleable -> no format (else "already defined")
    #  - android:lStar (API 31) is unknown to framework-res 29: drop it (R field aliased below)
    if compgen -G "$d/res/values*/*.xml" >/dev/null; then
      sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
        -e '/<attr [^>]*name="android:lStar"/d' \
        -e '/<item name="android:lStar"/d' \
        "$d"/res/values*/*.xml
    fi
    # aapt2 accepts forward @id/ references in layouts, aapt only @+id/
    if compgen -G "$d/res/layout*/*.xml" >/dev/null; then
      sed -i -e 's#"@id/#"@+id/#g' "$d"/res/layout*/*.xml
    fi
  done
  echo "$stamp" > "$T/aars/.stamp"
fi

res_args=() pkgs=()
for aar in "$T"/aars/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
done

# The app manifest, with uses-sdk added (Gradle-style manifests have none)
if grep -q '<uses-sdk' src/main/AndroidManifest.xml; then
  cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"
else
  sed "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    &/" \
    src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
fi

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# com.appboy.ui: the bindings take some view ids from the Braze UI library's R (a stand-in here, see README)
pkgs+=(com.appboy.ui)
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null

# androidx.core reads R.styleable.ColorStateListItem_android_lStar (dropped above): alias it to app:lStar
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^([[:space:]]*)public static (final )?int ColorStateListItem_lStar([[:space:]]*)=([[:space:]]*)([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \5;/'
# BuildConfig, as the Android Gradle plugin would generate it (unless the sources have one)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/AndroidManifest.xml" | head -n1)
if [ -z "$(find src/main/java -name BuildConfig.java -path "*/${app_pkg//.//}/*" 2>/dev/null)" ]; then
  bc="$T/generated-sources/r/${app_pkg//.//}/BuildConfig.java"
  cat > "$bc" <<JAVA
package $app_pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$app_pkg";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
fi
echo "aapt: $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files, $T/resources.ap_"
