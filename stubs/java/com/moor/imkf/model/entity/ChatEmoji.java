// Stand-in for ChatEmoji of the 7moor customer-service SDK, which no Maven registry serves: one
// emoji of the chat face panel, a drawable id and the text it stands for.
package com.moor.imkf.model.entity;

public class ChatEmoji {
    private final int id;
    private final String character;

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
