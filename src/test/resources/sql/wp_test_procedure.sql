CREATE PROCEDURE wp_test_procedure(IN value VARCHAR(255)) INSERT INTO www_log(identifier) VALUES(value)
