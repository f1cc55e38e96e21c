/*
 * Integer arithmetic helper and a one-call wrapper that queues a formatted chat message.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.chat.QueuedMessage;

public final class ChatMessaging {
    /**
     * Integer division truncates toward zero, e.g. (10 - 2 - 1) / 2 = 3; a zero divisor throws
     * ArithmeticException.
     */
    public static int divideDifference(int minuend, int subtrahend1, int subtrahend2, int divisor) {
        return (minuend - subtrahend1 - subtrahend2) / divisor;
    }

    public static void queueChatMessage(QueuedMessage.QueuedMessageBuilder builder, ChatMessageType type, String message, ChatMessageManager manager) {
        manager.queue(builder.type(type).runeLiteFormattedMessage(message).build());
    }
}
