#!/bin/sh
# Ejecuta RAPCrypto desde el jar construido (mvn package) con los argumentos dados.
exec java -cp "$(dirname "$0")/target/efactura.jar" selrorel.efactura.server.util.RAPCrypto "$@"
