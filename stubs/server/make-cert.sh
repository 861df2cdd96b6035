#!/usr/bin/env bash
# Part of the stand-in backend (stubs/server): makes its TLS key pair for every host of stubs/server/hosts (target/stub-server/server.p12) and the test JVM's trust store (target/stub-server/trust.p12).
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub-server
hosts=stubs/server/hosts
pass=stubserver
if [ -f "$out/server.p12" ] && [ -f "$out/trust.p12" ] && [ "$out/server.p12" -nt "$hosts" ]; then
  exit 0
fi
mkdir -p "$out"
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.cer"
san="dns:localhost,ip:127.0.0.1"
for h in $(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) print $i }' "$hosts" | sort -u); do
  [ "$h" = localhost ] || san="$san,dns:$h"
done
keytool -genkeypair -noprompt -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stand-in backend" -ext "SAN=$san" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -noprompt -alias stubserver -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" \
  -file "$out/server.cer"
keytool -importcert -noprompt -alias stubserver -file "$out/server.cer" \
  -keystore "$out/trust.p12" -storetype PKCS12 -storepass "$pass"
