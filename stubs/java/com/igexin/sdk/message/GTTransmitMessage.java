// Stand-in for GTTransmitMessage of the Getui push SDK, which no Maven registry serves: a pushed
// message with its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
