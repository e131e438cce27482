/*
 * Carries a stored message record (its name, content, description and level, plus who created or
 * updated it and when) as text fields exposed only through getters. Nothing in the class assigns
 * them, so a new instance reports null everywhere.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class ErrorMessageEntity implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the fields change compatibly.
     */
    private static final long serialVersionUID = -6837262729625505864L;

    private String create_per;
    private String create_time;
    private String id;
    private String message_content;
    private String message_desc;
    private String message_level;
    private String message_name;
    private String update_per;
    private String update_time;

    public String getCreate_per() {
        return create_per;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getMessage_desc() {
        return message_desc;
    }

    public String getMessage_level() {
        return message_level;
    }

    public String getMessage_name() {
        return message_name;
    }

    public String getUpdate_per() {
        return update_per;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
