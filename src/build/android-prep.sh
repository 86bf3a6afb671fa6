#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from ${basedir}; needs aapt + unzip. In: target/aar/{main,test}/*.aar
# Out: target/resources.ap_, R.java (app + AARs with res/) in target/generated-sources/r, AAR classes in target/{classes,test-classes}
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p target/generated-sources/r target/classes target/test-classes   # aapt won't create -J / -F dirs
S=(); P=(); A=()
for aar in target/aar/main/*.aar; do [ -e "$aar" ] || continue
  n=$(unzip -Z1 "$aar" | grep -c '^res/.*[^/]$' || true)
  if [ "$n" -gt 0 ]; then   # library res: overlay it, and generate the library's own R class
    d=target/aar/res/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qq -o "$aar" 'res/*' -d "$d"; S+=(-S "$d/res")
    P+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2 | sed -n 1p)")
  fi
done
[ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I "$FRAMEWORK_RES" -J target/generated-sources/r -F target/resources.ap_ \
  ${P[0]+--extra-packages "$(IFS=:; echo "${P[*]}")"}
for scope in main test; do
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  for aar in target/aar/"$scope"/*.aar; do [ -e "$aar" ] || continue
    unzip -p "$aar" classes.jar > target/aar/classes.jar
    unzip -qq -o target/aar/classes.jar -d "$out" || [ $? -eq 1 ]   # 1 = warning only (e.g. empty jar)
  done
done
rm -f target/aar/classes.jar
