#!/usr/bin/env bash
# Makes the HTTPS key of the platform stand-in (never committed): TARGET/stub-key.p12.
set -e
key="$1/stub-key.p12"
[ -f "$key" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=ota.telematics.example" \
  -ext SAN=dns:ota.telematics.example,dns:tap.carmaker.example,dns:portal.example,dns:service.example,dns:media.example,dns:tap.example,dns:tap.vendor.example \
  -storetype PKCS12 -keystore "$key" \
  -storepass changeit -keypass changeit >/dev/null 2>&1
