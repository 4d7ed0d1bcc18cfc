#!/bin/bash
# Packages the overlay's manifest and res/ into target/overlay.apk against framework-res.apk.
# Its R class is given (src/main/java/.../R.java) and res/values/public.xml pins each resource to
# R.java's id, so no R is generated here. aapt2 (from the same Debian package as aapt) is used, as
# R.java numbers colour as type 1: aapt 1 always makes attr type 1 and aborts otherwise.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t
rm -f $t/res.zip
aapt2 compile --dir src/main/res -o $t/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -o $t/overlay.apk $t/res.zip
