#!/usr/bin/env bash
# Installs the non-Maven build tools from Debian: aapt, the framework resources aapt links
# against (/usr/share/android-framework-res/framework-res.apk) and unzip. Idempotent.
set -euo pipefail
if command -v aapt >/dev/null && command -v unzip >/dev/null \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -q
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends \
  aapt android-framework-res unzip
