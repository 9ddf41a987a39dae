#!/usr/bin/env bash
# Stand-in for a WordPress site's MySQL database: installs Debian's MariaDB server (and the sudo,
# zip, unzip and procps that utilities.terminals calls) when missing, starts it, creates the
# database and the user of mysql/local.json, and loads the schemas. Running it twice is fine.
set -e
cd "$(dirname "$0")/.."
if ! dpkg -s mariadb-server sudo zip unzip procps >/dev/null 2>&1; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server sudo zip unzip procps
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql <<SQL
CREATE DATABASE IF NOT EXISTS wordpress;
CREATE USER IF NOT EXISTS 'wordpress'@'localhost' IDENTIFIED BY 'wordpress';
CREATE USER IF NOT EXISTS 'wordpress'@'127.0.0.1' IDENTIFIED BY 'wordpress';
GRANT ALL PRIVILEGES ON wordpress.* TO 'wordpress'@'localhost', 'wordpress'@'127.0.0.1';
SQL
mysql wordpress < stubs/wordpress.sql
mysql wordpress < src/main/resources/sql/www_log.sql
