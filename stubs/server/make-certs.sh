#!/bin/sh
# Stand-in for the app's servers: makes the stand-in's own TLS certificate.
# target/stubs/server.p12: the server key, with a SAN for every *.example host the code names;
# target/stubs/truststore.p12: that certificate alone, for -Djavax.net.ssl.trustStore;
# target/stubs/hosts: every such host (and localhost) at 127.0.0.1, for -Djdk.net.hosts.file.
# Run from the project root; an argument names another output folder. Both stores use the password "changeit".
set -e
out=${1:-target/stubs}
mkdir -p "$out"
hosts=$(grep -rhoE '[A-Za-z0-9.-]+\.example\b' src/main/java | tr 'A-Z' 'a-z' | sort -u)
san=dns:localhost,ip:127.0.0.1
for h in $hosts; do san="$san,dns:$h"; done
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
keytool -genkeypair -noprompt -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stand-in" -ext "SAN=$san" -ext "BC=ca:true" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -noprompt -alias stand-in -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
keytool -importcert -noprompt -alias stand-in -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "127.0.0.1 $h"; done; } > "$out/hosts"
