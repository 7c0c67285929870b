CREATE TABLE IF NOT EXISTS t_user (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    username    VARCHAR(64),
    nickname    VARCHAR(64),
    password    VARCHAR(64),
    mobile      VARCHAR(32),
    permissions VARCHAR(255),
    roles       VARCHAR(255),
    channel_id  VARCHAR(64),
    del_flag    TINYINT(1) DEFAULT 0,
    age         TINYINT UNSIGNED,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
