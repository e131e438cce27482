// Stand-in for GTCmdMessage of the Getui push SDK, which no Maven registry serves: the result of a
// command sent to the push service. No push service runs here, so none is ever delivered.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
