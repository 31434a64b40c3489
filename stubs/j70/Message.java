// Stand-in for the SDK message type of g70.MessageProcessor (not served): processors are handed it; no member is read.
package j70;

public class Message {
}
