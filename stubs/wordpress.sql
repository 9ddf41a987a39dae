-- Stand-in for a WordPress site's tables: only the tables and columns that database/inheritance
-- reads and writes, loaded by stubs/setup.sh into the local MariaDB server.
CREATE TABLE IF NOT EXISTS wp_posts (
    ID BIGINT UNSIGNED NOT NULL AUTO_INCREMENT PRIMARY KEY,
    post_author BIGINT UNSIGNED NOT NULL DEFAULT 0,
    post_date DATETIME NOT NULL,
    post_date_gmt DATETIME NOT NULL,
    post_content LONGTEXT NOT NULL,
    post_title TEXT NOT NULL,
    post_excerpt TEXT NOT NULL,
    post_status VARCHAR(20) NOT NULL DEFAULT 'publish',
    comment_status VARCHAR(20) NOT NULL DEFAULT 'open',
    ping_status VARCHAR(20) NOT NULL DEFAULT 'open',
    post_password VARCHAR(255) NOT NULL DEFAULT '',
    post_name VARCHAR(200) NOT NULL DEFAULT '',
    to_ping TEXT NOT NULL,
    pinged TEXT NOT NULL,
    post_modified DATETIME NOT NULL,
    post_modified_gmt DATETIME NOT NULL,
    post_content_filtered LONGTEXT NOT NULL,
    post_parent BIGINT UNSIGNED NOT NULL DEFAULT 0,
    guid VARCHAR(255) NOT NULL DEFAULT '',
    menu_order INT NOT NULL DEFAULT 0,
    post_type VARCHAR(20) NOT NULL DEFAULT 'post',
    post_mime_type VARCHAR(100) NOT NULL DEFAULT '',
    comment_count BIGINT NOT NULL DEFAULT 0,
    KEY post_name (post_name(191))
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wp_terms (
    term_id BIGINT UNSIGNED NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(200) NOT NULL DEFAULT '',
    slug VARCHAR(200) NOT NULL DEFAULT '',
    term_group BIGINT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wp_term_taxonomy (
    term_taxonomy_id BIGINT UNSIGNED NOT NULL AUTO_INCREMENT PRIMARY KEY,
    term_id BIGINT UNSIGNED NOT NULL DEFAULT 0,
    taxonomy VARCHAR(32) NOT NULL DEFAULT '',
    description LONGTEXT NOT NULL,
    parent BIGINT UNSIGNED NOT NULL DEFAULT 0,
    count BIGINT NOT NULL DEFAULT 0,
    UNIQUE KEY term_id_taxonomy (term_id, taxonomy)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wp_term_relationships (
    object_id BIGINT UNSIGNED NOT NULL DEFAULT 0,
    term_taxonomy_id BIGINT UNSIGNED NOT NULL DEFAULT 0,
    term_order INT NOT NULL DEFAULT 0,
    PRIMARY KEY (object_id, term_taxonomy_id)
) DEFAULT CHARSET=utf8mb4;
