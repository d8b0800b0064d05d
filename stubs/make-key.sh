#!/usr/bin/env bash
# Makes the HTTPS key of the platform stand-in (never committed): TARGET/stub-key.p12, naming every host of
# stubs/hosts; the tests trust it (javax.net.ssl.trustStore), as a phone trusts the real hosts' certificates.
set -e
key="$1/stub-key.p12"
[ -f "$key" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=ota.telematics.example" -storetype PKCS12 -keystore "$key" \
  -ext "SAN=$(grep -v localhost stubs/hosts | awk '{printf "%sdns:%s", (NR > 1 ? "," : ""), $2}')" \
  -storepass changeit -keypass changeit >/dev/null 2>&1
