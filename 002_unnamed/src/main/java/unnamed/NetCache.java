/*
 * Runs a client-side file-request pipeline over one socket. Callers queue archive/group requests,
 * the poll methods send them and parse the replies, and each finished file goes back to the
 * Archive that asked for it. Urgent requests move from urgentQueue to readyQueue when sent;
 * background requests move from waitingQueue/requestMap to passiveMap, and every lookup uses the
 * key (archive << 16) + group. The reply in progress lives in TileData.activeRequest,
 * MouseDeltaZ.activeResponse and SessionFlags.fromUrgent, so a poll resumes from them on the next
 * call. Archives registered before the master index (archive 255, group 255) arrives wait in
 * pendingByIndex until it completes.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

import net.runelite.rs.api.RSNetCache;

/**
 * All state is static and shared by every method, so the queue methods, registerRequest and the
 * poll methods must run on the same thread or be serialised by the caller.
 */
public class NetCache implements RSNetCache {

    static final int retryLimit = 30;

    /**
     * Sums the capped time between polls and is zeroed whenever the socket has input; once it
     * reads above 30000 through its multiplier, a poll throws and the connection is dropped.
     */
    public static int idleTicks;

    /**
     * Urgent requests not yet sent, keyed by (archive << 16) + group; each poll sends these before
     * any background request.
     */
    public static NodeHashTable urgentQueue;

    /**
     * Tracks how many entries urgentQueue holds. It changes only by fixed steps and is read only
     * after multiplying by a constant, so its raw value is not a plain count and must not be
     * compared directly.
     */
    public static int urgentCount;

    /**
     * Urgent requests already sent and waiting for a reply. Header parsing looks here before
     * passiveMap, and the send loop stops adding once 200 are outstanding.
     */
    public static NodeHashTable readyQueue;

    public static int readyCount;

    /**
     * Sets the send order of background requests that are not yet sent: the poll loop takes from
     * the front, and removeRequest hands an entry back to the front.
     */
    public static NodeDeque4 waitingQueue;

    /**
     * Key index over the same unsent background requests that sit in waitingQueue, so the queue
     * methods can find and promote one without scanning the deque.
     */
    public static NodeHashTable requestMap;

    public static int waitingCount;

    /**
     * Background requests already sent and waiting for a reply; the poll loop keeps at most 200 of
     * these outstanding.
     */
    public static NodeHashTable passiveMap;

    public static int passiveCount;

    /**
     * Gathers the 8-byte reply header, or the single marker byte between blocks, across reads that
     * may each deliver only part of it; its offset carries over between polls.
     */
    public static Buffer2 headerBuffer;

    /**
     * Progress through the current body block. Read through its multiplier, a value of zero means
     * the next byte must be the 0xFF block marker, and reaching 512 ends the block.
     */
    public static int headerState;

    /**
     * Time of the previous poll, stored scaled, from which each poll computes the elapsed time it
     * adds to idleTicks.
     */
    public static long lastPollTime;

    public static AbstractNetSocket connection;

    /**
     * A single reusable CRC32 instance, reset before each completed file is checked, so only one
     * file can be checked at a time.
     */
    static CRC32 checksum;

    /**
     * Zero means received bytes are used as they arrive. Any other value is XORed into every
     * header, marker and body byte right after it is read.
     */
    public static byte xorKey;

    /**
     * Moved by a fixed step whenever a file fails its CRC check, and cleared by the next file that
     * passes.
     */
    public static int failureCount;

    /**
     * Moved by a fixed step on each I/O failure during a poll, and cleared together with
     * failureCount when a file passes its CRC check.
     */
    public static int errorCount;

    /**
     * Archives that registered before the master index arrived, stored by index 0 to 255; once the
     * master index completes, each non-null slot receives its entry.
     */
    static Archive[] pendingByIndex;

    static String cachePath;

    /**
     * Lower bound used by registerRequest. Registrations of unavailable archives raise it, and
     * every available archive must use an index above it.
     */
    static int lowestAccepted;

    /**
     * Upper bound used by registerRequest. Registrations of available archives lower it, and every
     * unavailable archive must use an index below it.
     */
    static int highestAccepted;

    static Archive pendingRequest;

    /**
     * Every member is static; the constructor throws Error, so any attempt to create an instance
     * fails.
     */
    NetCache() throws Throwable
    {
        throw new Error();
    }

    /**
     * Queues one archive/group request unless an equal key is already pending or in flight. Its
     * steps are identical to queueRequest further down, which carries the full notes on each
     * branch.
     */
    static void queueRequestDeferred(Archive owner, int archive, int group, int count, byte typeByte, boolean urgent)
    {
        long key;
        FileRequest request;
        // For archive 255 and group 255 this gives 255 * 65536 + 255 = 16711935, the key that
        // pollTransfers treats as the master index.
        key = (archive << 16) + group;
        request = ((FileRequest) NetCache.urgentQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        request = ((FileRequest) NetCache.readyQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        request = ((FileRequest) NetCache.requestMap.findNode(key));
        if (request != null)
        {
            if (urgent)
            {
                // An urgent call promotes the existing background request rather than adding a
                // duplicate; the node is detached and then refiled under urgentQueue with the same
                // key.
                request.removeDual();
                NetCache.urgentQueue.put(request, key);
                NetCache.waitingCount -= 476240165;
                NetCache.urgentCount -= 2099252205;
            }
            return;
        }
        // Only a background call is dropped here; an urgent call for a key that already sits in
        // passiveMap still goes on to create a new urgent request.
        if ((!urgent) && (((FileRequest) NetCache.passiveMap.findNode(key)) != null))
        {
            return;
        }
        request = new FileRequest();
        request.owner = owner;
        // The count is stored multiplied by a constant, and completion compares the CRC32 of the
        // received data with this field read back through another constant.
        request.count = -1619443553 * count;
        request.typeByte = typeByte;
        if (urgent)
        {
            NetCache.urgentQueue.put(request, key);
            NetCache.urgentCount -= 2099252205;
        }
        else
        {
            // A background request goes into both the deque, which sets when it is sent, and
            // requestMap, which lets later calls find it by key.
            NetCache.waitingQueue.addLast(request);
            NetCache.requestMap.put(request, key);
            NetCache.waitingCount += 476240165;
        }
    }

    /**
     * Queues one archive/group request with the same duplicate checks, promotion and filing as
     * queueRequest. Despite its name, the urgent flag alone decides whether the request goes to
     * urgentQueue or to the background lists.
     */
    static void queueRequestPassive(Archive owner, int archive, int group, int count, byte typeByte, boolean urgent)
    {
        long key;
        FileRequest request;
        // The shift is done in int before the result is widened to long, so archive values up to
        // 32767 keep the key positive.
        key = (archive << 16) + group;
        request = ((FileRequest) NetCache.urgentQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        // A key already sent urgently is never re-queued, even by a background call, because its
        // reply is already expected.
        request = ((FileRequest) NetCache.readyQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        request = ((FileRequest) NetCache.requestMap.findNode(key));
        if (request != null)
        {
            if (urgent)
            {
                // The promotion moves the entry out of the background lists, so it will be sent
                // with opcode 1 rather than opcode 0.
                request.removeDual();
                NetCache.urgentQueue.put(request, key);
                NetCache.waitingCount -= 476240165;
                NetCache.urgentCount -= 2099252205;
            }
            return;
        }
        if ((!urgent) && (((FileRequest) NetCache.passiveMap.findNode(key)) != null))
        {
            return;
        }
        // A new request remembers its owner, whose receiveFile is called when the data arrives,
        // plus the scaled count and typeByte used when the reply is sized and checked.
        request = new FileRequest();
        request.owner = owner;
        request.count = -1619443553 * count;
        request.typeByte = typeByte;
        if (urgent)
        {
            NetCache.urgentQueue.put(request, key);
            NetCache.urgentCount -= 2099252205;
        }
        else
        {
            NetCache.waitingQueue.addLast(request);
            NetCache.requestMap.put(request, key);
            NetCache.waitingCount += 476240165;
        }
    }

    /**
     * Adds a request for one group of one archive. It does nothing when the key is already pending
     * or sent urgently, or, for a background call, when it is already pending or sent in the
     * background. An urgent call for a key still waiting in the background promotes that request
     * instead of creating a second one.
     */
    static void queueRequest(Archive owner, int archive, int group, int count, byte typeByte, boolean urgent)
    {
        long key;
        FileRequest request;
        // Example: archive 2 and group 10 give 2 * 65536 + 10 = 131082; the poll loop later sends
        // this as the three bytes 02 00 0A after the opcode.
        key = (archive << 16) + group;
        // A key already pending urgently needs nothing more, whatever the urgent flag says.
        request = ((FileRequest) NetCache.urgentQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        // A key already sent urgently is waiting for its reply, so any new call for it returns
        // here.
        request = ((FileRequest) NetCache.readyQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        // The key is waiting unsent in the background. An urgent call moves it to urgentQueue,
        // while a background call leaves it in its place in the deque.
        request = ((FileRequest) NetCache.requestMap.findNode(key));
        if (request != null)
        {
            if (urgent)
            {
                request.removeDual();
                NetCache.urgentQueue.put(request, key);
                // waitingCount takes the step opposite to the one used when a background request
                // is added, and urgentCount takes the same step used when an urgent request is
                // added, so the poll loops see the move.
                NetCache.waitingCount -= 476240165;
                NetCache.urgentCount -= 2099252205;
            }
            return;
        }
        if ((!urgent) && (((FileRequest) NetCache.passiveMap.findNode(key)) != null))
        {
            return;
        }
        request = new FileRequest();
        request.owner = owner;
        request.count = -1619443553 * count;
        // typeByte is added to the response buffer size in pollTransfers, but the reader stops
        // that many bytes short, so those trailing bytes are left unfilled.
        request.typeByte = typeByte;
        if (urgent)
        {
            // Urgent requests are sent on the next poll, ahead of every background request, as
            // long as fewer than 200 urgent replies are outstanding.
            NetCache.urgentQueue.put(request, key);
            NetCache.urgentCount -= 2099252205;
        }
        else
        {
            // The new background request joins the back of the deque, so background requests are
            // sent in the order they were queued unless removeRequest moves one to the front.
            NetCache.waitingQueue.addLast(request);
            NetCache.requestMap.put(request, key);
            NetCache.waitingCount += 476240165;
        }
    }

    /**
     * Queues one archive/group request through the same checks and lists as queueRequest: skip if
     * it is already pending or sent urgently, promote a waiting background entry on an urgent
     * call, and otherwise create and file a new request.
     */
    static void queueRequestAlt(Archive owner, int archive, int group, int count, byte typeByte, boolean urgent)
    {
        long key;
        FileRequest request;
        key = (archive << 16) + group;
        request = ((FileRequest) NetCache.urgentQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        // Checking readyQueue as well as urgentQueue means a re-request during the wait for a
        // reply never sends the key twice.
        request = ((FileRequest) NetCache.readyQueue.findNode(key));
        if (request != null)
        {
            return;
        }
        request = ((FileRequest) NetCache.requestMap.findNode(key));
        if (request != null)
        {
            if (urgent)
            {
                // Once detached, the node is filed only under urgentQueue, so requestMap no longer
                // finds it and removeRequest ignores it afterwards.
                request.removeDual();
                NetCache.urgentQueue.put(request, key);
                NetCache.waitingCount -= 476240165;
                NetCache.urgentCount -= 2099252205;
            }
            return;
        }
        if ((!urgent) && (((FileRequest) NetCache.passiveMap.findNode(key)) != null))
        {
            return;
        }
        // Each new request gets its own FileRequest node; the hash-table key set by put is what
        // the poll loops later read back as request.hash.
        request = new FileRequest();
        request.owner = owner;
        request.count = -1619443553 * count;
        request.typeByte = typeByte;
        if (urgent)
        {
            NetCache.urgentQueue.put(request, key);
            NetCache.urgentCount -= 2099252205;
        }
        else
        {
            // Both the deque and the key map receive the node, which is why promotion and sending
            // detach it with removeDual before refiling it.
            NetCache.waitingQueue.addLast(request);
            NetCache.requestMap.put(request, key);
            NetCache.waitingCount += 476240165;
        }
    }

    /**
     * Looks up an unsent background request by key and hands it to waitingQueue.addFirst, making
     * it the next background request the poll loop sends. Keys that are not waiting, including
     * those already sent or queued urgently, are ignored.
     */
    static void removeRequest(int archive, int group)
    {
        FileRequest request;
        // The key is built as group + (archive << 16), the same value the queue methods compute.
        request = ((FileRequest) NetCache.requestMap.findNode(group + (archive << 16)));
        if (request == null)
        {
            return;
        }
        NetCache.waitingQueue.addFirst(request);
    }

    /**
     * Checks that an archive's index keeps the two groups apart, every unavailable archive below
     * every available one, then gives the archive its master-index entry at once or parks it until
     * the master index arrives.
     */
    static void registerRequest(Archive cache, int index)
    {
        if (cache.available)
        {
            // An available archive must use an index above every index already registered by an
            // unavailable archive; otherwise this throws.
            if (index <= NetCache.lowestAccepted * -807870043)
            {
                throw new RuntimeException("");
            }
            // Lowering highestAccepted to this index forces later unavailable archives to stay
            // below it.
            if (index < 1476697241 * NetCache.highestAccepted)
            {
                NetCache.highestAccepted = 1709569961 * index;
            }
        }
        else
        {
            // An unavailable archive must use an index below every index already taken by an
            // available archive; otherwise this throws.
            if (index >= NetCache.highestAccepted * 1476697241)
            {
                throw new RuntimeException("");
            }
            // Raising lowestAccepted to this index forces later available archives to stay above
            // it.
            if (index > -807870043 * NetCache.lowestAccepted)
            {
                NetCache.lowestAccepted = 830676525 * index;
            }
        }
        // With the master index already loaded, the entry for this index can be read at once.
        if (client.masterIndex != null)
        {
            NetCache.deliverChunk(cache, index);
        } else
        {
            // the master index is not loaded yet: request it and remember the archive
            NetCache.queueRequest(null, 255, 255, 0, (byte)0, true);
            // queueRequest returns early while the 255/255 key sits in urgentQueue or readyQueue,
            // so several registrations before it arrives send it only once. An index above 255
            // overflows the 256-slot array and throws.
            NetCache.pendingByIndex[index] = cache;
        }
    }

    /**
     * Runs one step of the transfer: it updates the idle timer, sends queued requests, then
     * handles at most 100 pieces of input. It returns true when there is nothing pending or the
     * step went normally, and false when there is no connection or it has just been dropped. A
     * partial header, marker or block also returns true, and the next call resumes from the shared
     * state.
     */
    public static boolean pollTransfers()
    {
        long now;
        int elapsed;
        now = VarpEntry.getSyncedTime(-1867500284);
        // Elapsed time is the new clock value minus lastPollTime read through its multiplier, then
        // stored back scaled for the next call.
        elapsed = ((int) (now - (-4342758360730342265L * NetCache.lastPollTime)));
        NetCache.lastPollTime = 686046928174422327L * now;
        // The cap means one long stall counts as only 200; a gap of 5000 adds the same as a gap of
        // 200, so a timeout needs many polls in a row without input.
        if (elapsed > 200)
        {
            elapsed = 200;
        }
        NetCache.idleTicks += 314115589 * elapsed;
        // All four counts read as zero means no request is queued or outstanding, so no connection
        // is needed and the call reports success.
        if (((716176413 * NetCache.passiveCount) == 0) && ((387570927 * NetCache.readyCount) == 0) && ((-1554539859 * NetCache.waitingCount) == 0) && ((1605236251 * NetCache.urgentCount) == 0))
        {
            return true;
        }
        // Work is pending but there is no socket, so nothing can be sent or received and the call
        // reports false.
        if (NetCache.connection == null)
        {
            return false;
        }
        try
        {
            FileRequest request;
            int attempt;
            int headerSize;
            // No input has arrived for long enough; the thrown IOException goes to the catch
            // below, which closes and drops the connection.
            if (NetCache.idleTicks * -1225337139 > 30000)
            {
                throw new IOException();
            }
            // Sends urgent requests while fewer than 200 are outstanding. Each packet has 4 bytes:
            // opcode 1, then the low three bytes of the key, which are the archive byte and the
            // 16-bit group.
            while (((387570927 * NetCache.readyCount) < 200) && ((1605236251 * NetCache.urgentCount) > 0))
            {
                request = (FileRequest) NetCache.urgentQueue.resetIterator();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(1, (short) 28086);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 9474);
                // Filing the sent request under its key in readyQueue lets the reply header find
                // it.
                NetCache.readyQueue.put(request, request.hash);
                NetCache.urgentCount += 2099252205;
                NetCache.readyCount -= 171912689;
            }
            // Background requests leave from the front of waitingQueue, with opcode 0, while fewer
            // than 200 are outstanding in passiveMap.
            while (((716176413 * NetCache.passiveCount) < 200) && ((-1554539859 * NetCache.waitingCount) > 0))
            {
                request = (FileRequest) NetCache.waitingQueue.removeFirst();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(0, (short) 25004);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 14894);
                // The node is detached from the unsent lists before passiveMap takes it, so
                // requestMap no longer reports it as waiting.
                request.removeDual();
                NetCache.passiveMap.put(request, request.hash);
                NetCache.waitingCount -= 476240165;
                NetCache.passiveCount -= 997284299;
            }
            // Limited to 100 passes per call; each pass handles one header piece, one marker byte
            // or one body slice, so a busy socket cannot hold the caller indefinitely.
            for (attempt = 0; attempt < 100; attempt++)
            {
                int available = NetCache.connection.available((byte)67);
                // A negative count from available is treated as a closed stream and drops the
                // connection through the catch.
                if (available < 0)
                {
                    throw new IOException();
                }
                if (available == 0)
                {
                    // No input left: the loop stops and the method returns true, with any partial
                    // reply kept for the next call.
                    break;
                }
                // Any incoming byte proves the link is alive, so the timeout count restarts.
                NetCache.idleTicks = 0;
                // Picks what the next bytes are: a full 8-byte header when no reply is in
                // progress, one marker byte at a block boundary (headerState zero), and body data
                // otherwise.
                if (TileData.activeRequest == null)
                {
                    headerSize = 8;
                }
                else
                {
                    if ((-1174830923 * NetCache.headerState) == 0)
                    {
                        headerSize = 1;
                    }
                    else
                    {
                        headerSize = 0;
                    }
                }
                if (headerSize > 0)
                {
                    // Reads only the missing header bytes, capped by what is available. With 3 of
                    // 8 already held and 10 available it reads 5; with 2 available it reads 2 and
                    // returns below.
                    int needed = headerSize - (-612074329 * NetCache.headerBuffer.offset);
                    if (needed > available)
                    {
                        needed = available;
                    }
                    NetCache.connection.read(NetCache.headerBuffer.array, NetCache.headerBuffer.offset * -612074329, needed, 1854764416);
                    int position;
                    // The XOR covers only the bytes just read, which start at the current offset,
                    // before the offset moves past them.
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < needed; position++)
                        {
                            NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] = ((byte) (NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] ^ NetCache.xorKey));
                        }
                    }
                    NetCache.headerBuffer.offset += 1441360663 * needed;
                    // The header is still incomplete, so the call returns; headerBuffer.offset
                    // stays as is and the next call appends to it.
                    if ((-612074329 * NetCache.headerBuffer.offset) < headerSize)
                    {
                        return true;
                    }
                    if (TileData.activeRequest == null)
                    {
                        // Rewinds to the start and reads the header as 1 + 2 + 1 + 4 = 8 bytes:
                        // archive, group, compression and length.
                        NetCache.headerBuffer.offset = 0;
                        int archive = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int group = NetCache.headerBuffer.readUnsignedShort(1765749834);
                        int compression = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int length = NetCache.headerBuffer.readInt(-353043483);
                        long key = ((long) group) + (((long) archive) << 16);
                        // An urgent request takes precedence over a background one with the same
                        // key; fromUrgent records which list held it, so the right count is
                        // adjusted when the reply completes.
                        FileRequest found = ((FileRequest) NetCache.readyQueue.findNode(key));
                        SessionFlags.fromUrgent = true;
                        if (found == null)
                        {
                            found = ((FileRequest) NetCache.passiveMap.findNode(key));
                            SessionFlags.fromUrgent = false;
                        }
                        // A reply whose key matches neither outstanding list cannot be placed, so
                        // the connection is dropped.
                        if (found == null)
                        {
                            throw new IOException();
                        }
                        int headerLength;
                        // The response starts with the compression byte and the 4-byte length
                        // written back below, 5 bytes in all. A compressed reply allows 4 more
                        // bytes from the stream: compression 2 with length 100 gives 109 expected,
                        // 5 written and 104 read.
                        if (compression == 0)
                        {
                            headerLength = 5;
                        }
                        else
                        {
                            headerLength = 9;
                        }
                        // Summed in long so that a length near Integer.MAX_VALUE fails here
                        // instead of wrapping the int buffer size; a negative length fails too.
                        long responseSize = (long) found.typeByte + headerLength + length;
                        if (length < 0 || responseSize < 0L || responseSize > Integer.MAX_VALUE)
                        {
                            throw new IOException();
                        }
                        TileData.activeRequest = found;
                        // Sized typeByte + headerLength + length; the reader fills only the first
                        // headerLength + length bytes.
                        MouseDeltaZ.activeResponse = new Buffer2(TileData.activeRequest.typeByte + (headerLength + length));
                        Buffer2 response = MouseDeltaZ.activeResponse;
                        response.writeByte(compression, (short) 24687);
                        MouseDeltaZ.activeResponse.writeInt(length, 1688030970);
                        // headerState gets a fixed starting value for the first block of this
                        // reply, and headerBuffer is emptied for later marker bytes.
                        NetCache.headerState = -291803928;
                        NetCache.headerBuffer.offset = 0;
                    }
                    else
                    {
                        // a chunk continuation starts with a single 0xFF marker byte
                        if ((NetCache.headerState * -1174830923) == 0)
                        {
                            // A byte other than 0xFF clears activeRequest, so the next pass takes
                            // the header branch; the request stays in its outstanding list.
                            if (NetCache.headerBuffer.array[0] != -1)
                            {
                                TileData.activeRequest = null;
                            } else
                            {
                                // A valid marker starts the next block: headerState gets its fixed
                                // block-start value and the marker byte is discarded.
                                NetCache.headerState = -1110217315;
                                NetCache.headerBuffer.offset = 0;
                            }
                        }
                        // A marker byte or header produces no body data, so the loop moves
                        // straight to the next availability check.
                        continue;
                    }
                } else
                {
                    // expected excludes the trailing typeByte bytes; the file is complete when the
                    // response offset reaches it.
                    int expected = MouseDeltaZ.activeResponse.array.length - TileData.activeRequest.typeByte;
                    // chunk is what is left of the current block, capped by what is left of the
                    // file: with 300 left in the block and 120 in the file, it is 120.
                    int chunk = 512 - (NetCache.headerState * -1174830923);
                    if (chunk > (expected - (MouseDeltaZ.activeResponse.offset * -612074329)))
                    {
                        chunk = expected - (MouseDeltaZ.activeResponse.offset * -612074329);
                    }
                    // The read takes the smaller of chunk and available: chunk 120 with 50
                    // available reads 50 and leaves the rest for later passes.
                    if (chunk <= available)
                    {
                        available = chunk;
                    }
                    NetCache.connection.read(MouseDeltaZ.activeResponse.array, MouseDeltaZ.activeResponse.offset * -612074329, available, 2039632320);
                    int position;
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < available; position++)
                        {
                            MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] = ((byte) (MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] ^ NetCache.xorKey));
                        }
                    }
                    // Offset and headerState move forward by the same amount, so block progress
                    // and file progress stay in step.
                    MouseDeltaZ.activeResponse.offset += 1441360663 * available;
                    NetCache.headerState += -1110217315 * available;
                    // The whole file has arrived: the master index is stored, or any other file is
                    // checked and handed to its owner.
                    if (expected == (MouseDeltaZ.activeResponse.offset * -612074329))
                    {
                        // archive 255, group 255 is the master index
                        if (16711935L == TileData.activeRequest.hash)
                        {
                            // The master index response is kept as client.masterIndex without a
                            // CRC comparison, and every archive waiting in pendingByIndex then
                            // receives its entry through deliverChunk.
                            client.masterIndex = MouseDeltaZ.activeResponse;
                            for (position = 0; position < 256; position++)
                            {
                                Archive cache = NetCache.pendingByIndex[position];
                                if (cache != null)
                                {
                                    NetCache.deliverChunk(cache, position);
                                }
                            }
                        } else
                        {
                            // The CRC covers the first expected bytes: the rebuilt compression
                            // byte and length, then everything read from the stream.
                            NetCache.checksum.reset();
                            NetCache.checksum.update(MouseDeltaZ.activeResponse.array, 0, expected);
                            int crc = (int) NetCache.checksum.getValue();
                            boolean isIndexArchive;
                            // The result is compared with the request's count read back through
                            // its multiplier; a mismatch drops the connection and returns false at
                            // once.
                            if (crc != TileData.activeRequest.count * 279436127)
                            {
                                try
                                {
                                    NetCache.connection.close((byte) 2);
                                }
                                catch (Exception ignored) {
                                }
                                NetCache.failureCount -= 1047504033;
                                NetCache.connection = null;
                                // A new key: Math.random() gives 1.0 up to just under 256.0, the
                                // int cast gives 1 to 255, and the byte cast turns 128 to 255
                                // negative but never zero, so XOR stays on after reconnecting.
                                NetCache.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            // One good file clears both the CRC-failure and I/O-error counters.
                            NetCache.failureCount = 0;
                            NetCache.errorCount = 0;
                            // The mask keeps only the archive byte of the key; it equals 16711680
                            // only for archive 255, which sets isIndexArchive.
                            long archiveBits = 16711680L & TileData.activeRequest.hash;
                            if (16711680L == archiveBits)
                            {
                                isIndexArchive = true;
                            }
                            else
                            {
                                isIndexArchive = false;
                            }
                            // The owner receives the group (the low 16 bits of the key), the whole
                            // response array including its unfilled trailing bytes, and whether
                            // the reply came from the urgent list.
                            TileData.activeRequest.owner.receiveFile((int) (TileData.activeRequest.hash & 0xFFFF), MouseDeltaZ.activeResponse.array, isIndexArchive, SessionFlags.fromUrgent, (byte)-117);
                        }
                        // detach removes the request from whichever table held it, which frees a
                        // slot in the 200-request limit for the next send loop.
                        TileData.activeRequest.detach();
                        if (SessionFlags.fromUrgent)
                        {
                            // The count of the list the request came from is adjusted, chosen by
                            // the fromUrgent flag set when the header matched.
                            NetCache.readyCount -= -171912689;
                        } else
                        {
                            NetCache.passiveCount -= -997284299;
                        }
                        // Clearing the reply state makes the next pass expect a fresh 8-byte
                        // header.
                        NetCache.headerState = 0;
                        TileData.activeRequest = null;
                        MouseDeltaZ.activeResponse = null;
                    } else
                    {
                        // The current block is not yet full and input ran short, so the method
                        // returns and the next call continues the same block.
                        if (512 != NetCache.headerState * -1174830923)
                        {
                            return true;
                        }
                        // The block is exactly full: a zero state makes the next pass read the
                        // 0xFF marker before more body bytes.
                        NetCache.headerState = 0;
                    }
                }
            }
            // Reached after 100 passes; any input still buffered is handled by the next call.
            return true;
        }
        catch (IOException e)
        {
            try
            {
                // Close errors are swallowed because the connection is discarded either way.
                NetCache.connection.close((byte) 2);
            }
            catch (Exception closeError)
            {
            }
            NetCache.errorCount -= 1578658631;
            // With connection null, later polls return false until something assigns a new socket;
            // the queued requests and counts are left as they are.
            NetCache.connection = null;
            return false;
        }
    }

    /**
     * Performs exactly the steps of pollTransfers: idle accounting, the two send loops, then up to
     * 100 passes of header, marker and body parsing. Only the trailing constant arguments passed
     * to the buffer, socket and receiveFile calls differ, and it shares all of the same static
     * state.
     */
    public static boolean pollTransfersAlt()
    {
        long now;
        int elapsed;
        now = VarpEntry.getSyncedTime(-1867500284);
        elapsed = ((int) (now - (-4342758360730342265L * NetCache.lastPollTime)));
        NetCache.lastPollTime = 686046928174422327L * now;
        if (elapsed > 200)
        {
            elapsed = 200;
        }
        NetCache.idleTicks += 314115589 * elapsed;
        // Returns true without touching the socket when every queue and outstanding list is empty.
        if (((716176413 * NetCache.passiveCount) == 0) && ((387570927 * NetCache.readyCount) == 0) && ((-1554539859 * NetCache.waitingCount) == 0) && ((1605236251 * NetCache.urgentCount) == 0))
        {
            return true;
        }
        if (NetCache.connection == null)
        {
            return false;
        }
        try
        {
            FileRequest request;
            int attempt;
            int headerSize;
            if (NetCache.idleTicks * -1225337139 > 30000)
            {
                throw new IOException();
            }
            // The urgent send loop drains urgentQueue while readyQueue has room below 200, exactly
            // like the main poll method.
            while (((387570927 * NetCache.readyCount) < 200) && ((1605236251 * NetCache.urgentCount) > 0))
            {
                request = (FileRequest) NetCache.urgentQueue.resetIterator();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(1, (short) -6265);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 4584);
                NetCache.readyQueue.put(request, request.hash);
                NetCache.urgentCount += 2099252205;
                NetCache.readyCount -= 171912689;
            }
            while (((716176413 * NetCache.passiveCount) < 200) && ((-1554539859 * NetCache.waitingCount) > 0))
            {
                request = (FileRequest) NetCache.waitingQueue.removeFirst();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(0, (short) 11853);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 19180);
                request.removeDual();
                NetCache.passiveMap.put(request, request.hash);
                NetCache.waitingCount -= 476240165;
                NetCache.passiveCount -= 997284299;
            }
            // Each pass either reads header bytes, reads one marker byte or reads one body slice,
            // as chosen just below.
            for (attempt = 0; attempt < 100; attempt++)
            {
                int available = NetCache.connection.available((byte)-28);
                if (available < 0)
                {
                    throw new IOException();
                }
                if (available == 0)
                {
                    break;
                }
                NetCache.idleTicks = 0;
                if (TileData.activeRequest == null)
                {
                    headerSize = 8;
                }
                else
                {
                    if ((-1174830923 * NetCache.headerState) == 0)
                    {
                        headerSize = 1;
                    }
                    else
                    {
                        headerSize = 0;
                    }
                }
                if (headerSize > 0)
                {
                    int needed = headerSize - (-612074329 * NetCache.headerBuffer.offset);
                    if (needed > available)
                    {
                        needed = available;
                    }
                    NetCache.connection.read(NetCache.headerBuffer.array, NetCache.headerBuffer.offset * -612074329, needed, 1321695865);
                    int position;
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < needed; position++)
                        {
                            NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] = ((byte) (NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] ^ NetCache.xorKey));
                        }
                    }
                    NetCache.headerBuffer.offset += 1441360663 * needed;
                    if ((-612074329 * NetCache.headerBuffer.offset) < headerSize)
                    {
                        return true;
                    }
                    if (TileData.activeRequest == null)
                    {
                        NetCache.headerBuffer.offset = 0;
                        int archive = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int group = NetCache.headerBuffer.readUnsignedShort(317959383);
                        int compression = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int length = NetCache.headerBuffer.readInt(-353043483);
                        long key = ((long) group) + (((long) archive) << 16);
                        // Urgent replies are matched first, and fromUrgent records which list
                        // matched.
                        FileRequest found = ((FileRequest) NetCache.readyQueue.findNode(key));
                        SessionFlags.fromUrgent = true;
                        if (found == null)
                        {
                            found = ((FileRequest) NetCache.passiveMap.findNode(key));
                            SessionFlags.fromUrgent = false;
                        }
                        if (found == null)
                        {
                            throw new IOException();
                        }
                        int headerLength;
                        if (compression == 0)
                        {
                            headerLength = 5;
                        }
                        else
                        {
                            headerLength = 9;
                        }
                        // The long sum rejects sizes that do not fit in an int buffer before any
                        // allocation is made.
                        long responseSize = (long) found.typeByte + headerLength + length;
                        if (length < 0 || responseSize < 0L || responseSize > Integer.MAX_VALUE)
                        {
                            throw new IOException();
                        }
                        TileData.activeRequest = found;
                        MouseDeltaZ.activeResponse = new Buffer2(TileData.activeRequest.typeByte + (headerLength + length));
                        Buffer2 response = MouseDeltaZ.activeResponse;
                        response.writeByte(compression, (short) 199);
                        MouseDeltaZ.activeResponse.writeInt(length, 1801068627);
                        NetCache.headerState = -291803928;
                        NetCache.headerBuffer.offset = 0;
                    }
                    else
                    {
                        // a chunk continuation starts with a single 0xFF marker byte
                        if ((NetCache.headerState * -1174830923) == 0)
                        {
                            if (NetCache.headerBuffer.array[0] != -1)
                            {
                                TileData.activeRequest = null;
                            } else
                            {
                                NetCache.headerState = -1110217315;
                                NetCache.headerBuffer.offset = 0;
                            }
                        }
                        continue;
                    }
                } else
                {
                    // The body reader stops short of the trailing typeByte bytes.
                    int expected = MouseDeltaZ.activeResponse.array.length - TileData.activeRequest.typeByte;
                    int chunk = 512 - (NetCache.headerState * -1174830923);
                    if (chunk > (expected - (MouseDeltaZ.activeResponse.offset * -612074329)))
                    {
                        chunk = expected - (MouseDeltaZ.activeResponse.offset * -612074329);
                    }
                    if (chunk <= available)
                    {
                        available = chunk;
                    }
                    NetCache.connection.read(MouseDeltaZ.activeResponse.array, MouseDeltaZ.activeResponse.offset * -612074329, available, 2020554903);
                    int position;
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < available; position++)
                        {
                            MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] = ((byte) (MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] ^ NetCache.xorKey));
                        }
                    }
                    MouseDeltaZ.activeResponse.offset += 1441360663 * available;
                    NetCache.headerState += -1110217315 * available;
                    // Completion is detected only when the offset lands exactly on expected, which
                    // the chunk cap guarantees.
                    if (expected == (MouseDeltaZ.activeResponse.offset * -612074329))
                    {
                        // archive 255, group 255 is the master index
                        if (16711935L == TileData.activeRequest.hash)
                        {
                            client.masterIndex = MouseDeltaZ.activeResponse;
                            for (position = 0; position < 256; position++)
                            {
                                Archive cache = NetCache.pendingByIndex[position];
                                if (cache != null)
                                {
                                    NetCache.deliverChunk(cache, position);
                                }
                            }
                        } else
                        {
                            NetCache.checksum.reset();
                            NetCache.checksum.update(MouseDeltaZ.activeResponse.array, 0, expected);
                            int crc = (int) NetCache.checksum.getValue();
                            boolean isIndexArchive;
                            if (crc != TileData.activeRequest.count * 279436127)
                            {
                                try
                                {
                                    NetCache.connection.close((byte) 2);
                                }
                                catch (Exception ignored) {
                                }
                                NetCache.failureCount -= 1047504033;
                                NetCache.connection = null;
                                // The fresh nonzero key keeps XOR active for the next connection.
                                NetCache.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            NetCache.failureCount = 0;
                            NetCache.errorCount = 0;
                            long archiveBits = 16711680L & TileData.activeRequest.hash;
                            if (16711680L == archiveBits)
                            {
                                isIndexArchive = true;
                            }
                            else
                            {
                                isIndexArchive = false;
                            }
                            // The owner gets the group number from the low 16 bits of the key.
                            TileData.activeRequest.owner.receiveFile((int) (TileData.activeRequest.hash & 0xFFFF), MouseDeltaZ.activeResponse.array, isIndexArchive, SessionFlags.fromUrgent, (byte)-27);
                        }
                        TileData.activeRequest.detach();
                        if (SessionFlags.fromUrgent)
                        {
                            NetCache.readyCount -= -171912689;
                        } else
                        {
                            NetCache.passiveCount -= -997284299;
                        }
                        NetCache.headerState = 0;
                        TileData.activeRequest = null;
                        MouseDeltaZ.activeResponse = null;
                    } else
                    {
                        // A partly filled block means waiting for more input on a later call.
                        if (512 != NetCache.headerState * -1174830923)
                        {
                            return true;
                        }
                        NetCache.headerState = 0;
                    }
                }
            }
            return true;
        }
        catch (IOException e)
        {
            try
            {
                NetCache.connection.close((byte) 2);
            }
            catch (Exception closeError)
            {
            }
            NetCache.errorCount -= 1578658631;
            NetCache.connection = null;
            return false;
        }
    }

    /**
     * Performs the same idle accounting, sending and reply parsing as pollTransfers, with
     * different trailing constants on the buffer, socket and receiveFile calls; its return values
     * have the same meaning.
     */
    public static boolean pollTransfersSlow()
    {
        long now;
        int elapsed;
        now = VarpEntry.getSyncedTime(-1867500284);
        elapsed = ((int) (now - (-4342758360730342265L * NetCache.lastPollTime)));
        NetCache.lastPollTime = 686046928174422327L * now;
        if (elapsed > 200)
        {
            elapsed = 200;
        }
        NetCache.idleTicks += 314115589 * elapsed;
        if (((716176413 * NetCache.passiveCount) == 0) && ((387570927 * NetCache.readyCount) == 0) && ((-1554539859 * NetCache.waitingCount) == 0) && ((1605236251 * NetCache.urgentCount) == 0))
        {
            return true;
        }
        if (NetCache.connection == null)
        {
            return false;
        }
        try
        {
            FileRequest request;
            int attempt;
            int headerSize;
            if (NetCache.idleTicks * -1225337139 > 30000)
            {
                throw new IOException();
            }
            // Up to 200 urgent requests may be outstanding at once before this loop stops sending.
            while (((387570927 * NetCache.readyCount) < 200) && ((1605236251 * NetCache.urgentCount) > 0))
            {
                request = (FileRequest) NetCache.urgentQueue.resetIterator();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(1, (short) -30336);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 20914);
                NetCache.readyQueue.put(request, request.hash);
                NetCache.urgentCount += 2099252205;
                NetCache.readyCount -= 171912689;
            }
            // Up to 200 background requests may be outstanding at once, taken in FIFO order from
            // waitingQueue.
            while (((716176413 * NetCache.passiveCount) < 200) && ((-1554539859 * NetCache.waitingCount) > 0))
            {
                request = (FileRequest) NetCache.waitingQueue.removeFirst();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(0, (short) 24638);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 21683);
                request.removeDual();
                NetCache.passiveMap.put(request, request.hash);
                NetCache.waitingCount -= 476240165;
                NetCache.passiveCount -= 997284299;
            }
            for (attempt = 0; attempt < 100; attempt++)
            {
                int available = NetCache.connection.available((byte)34);
                if (available < 0)
                {
                    throw new IOException();
                }
                if (available == 0)
                {
                    break;
                }
                NetCache.idleTicks = 0;
                // headerSize 8, 1 or 0 picks header, marker or body handling for this pass.
                if (TileData.activeRequest == null)
                {
                    headerSize = 8;
                }
                else
                {
                    if ((-1174830923 * NetCache.headerState) == 0)
                    {
                        headerSize = 1;
                    }
                    else
                    {
                        headerSize = 0;
                    }
                }
                if (headerSize > 0)
                {
                    int needed = headerSize - (-612074329 * NetCache.headerBuffer.offset);
                    if (needed > available)
                    {
                        needed = available;
                    }
                    NetCache.connection.read(NetCache.headerBuffer.array, NetCache.headerBuffer.offset * -612074329, needed, 1851760444);
                    int position;
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < needed; position++)
                        {
                            NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] = ((byte) (NetCache.headerBuffer.array[position + (-612074329 * NetCache.headerBuffer.offset)] ^ NetCache.xorKey));
                        }
                    }
                    NetCache.headerBuffer.offset += 1441360663 * needed;
                    if ((-612074329 * NetCache.headerBuffer.offset) < headerSize)
                    {
                        return true;
                    }
                    if (TileData.activeRequest == null)
                    {
                        NetCache.headerBuffer.offset = 0;
                        int archive = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int group = NetCache.headerBuffer.readUnsignedShort(1550176194);
                        int compression = NetCache.headerBuffer.readUnsignedByte(953878016);
                        int length = NetCache.headerBuffer.readInt(-353043483);
                        long key = ((long) group) + (((long) archive) << 16);
                        FileRequest found = ((FileRequest) NetCache.readyQueue.findNode(key));
                        SessionFlags.fromUrgent = true;
                        if (found == null)
                        {
                            found = ((FileRequest) NetCache.passiveMap.findNode(key));
                            SessionFlags.fromUrgent = false;
                        }
                        if (found == null)
                        {
                            throw new IOException();
                        }
                        int headerLength;
                        if (compression == 0)
                        {
                            headerLength = 5;
                        }
                        else
                        {
                            headerLength = 9;
                        }
                        // Oversized or negative lengths are turned into an IOException, which
                        // drops the connection.
                        long responseSize = (long) found.typeByte + headerLength + length;
                        if (length < 0 || responseSize < 0L || responseSize > Integer.MAX_VALUE)
                        {
                            throw new IOException();
                        }
                        TileData.activeRequest = found;
                        MouseDeltaZ.activeResponse = new Buffer2(TileData.activeRequest.typeByte + (headerLength + length));
                        Buffer2 response = MouseDeltaZ.activeResponse;
                        response.writeByte(compression, (short) -1855);
                        MouseDeltaZ.activeResponse.writeInt(length, 1623587864);
                        NetCache.headerState = -291803928;
                        NetCache.headerBuffer.offset = 0;
                    }
                    else
                    {
                        // a chunk continuation starts with a single 0xFF marker byte
                        if ((NetCache.headerState * -1174830923) == 0)
                        {
                            if (NetCache.headerBuffer.array[0] != -1)
                            {
                                TileData.activeRequest = null;
                            } else
                            {
                                NetCache.headerState = -1110217315;
                                NetCache.headerBuffer.offset = 0;
                            }
                        }
                        continue;
                    }
                } else
                {
                    int expected = MouseDeltaZ.activeResponse.array.length - TileData.activeRequest.typeByte;
                    int chunk = 512 - (NetCache.headerState * -1174830923);
                    if (chunk > (expected - (MouseDeltaZ.activeResponse.offset * -612074329)))
                    {
                        chunk = expected - (MouseDeltaZ.activeResponse.offset * -612074329);
                    }
                    if (chunk <= available)
                    {
                        available = chunk;
                    }
                    NetCache.connection.read(MouseDeltaZ.activeResponse.array, MouseDeltaZ.activeResponse.offset * -612074329, available, 1286231496);
                    int position;
                    if (NetCache.xorKey != 0)
                    {
                        for (position = 0; position < available; position++)
                        {
                            MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] = ((byte) (MouseDeltaZ.activeResponse.array[position + (MouseDeltaZ.activeResponse.offset * -612074329)] ^ NetCache.xorKey));
                        }
                    }
                    MouseDeltaZ.activeResponse.offset += 1441360663 * available;
                    NetCache.headerState += -1110217315 * available;
                    // On completion the master-index key bypasses the CRC check; every other key
                    // is checked.
                    if (expected == (MouseDeltaZ.activeResponse.offset * -612074329))
                    {
                        // archive 255, group 255 is the master index
                        if (16711935L == TileData.activeRequest.hash)
                        {
                            client.masterIndex = MouseDeltaZ.activeResponse;
                            for (position = 0; position < 256; position++)
                            {
                                Archive cache = NetCache.pendingByIndex[position];
                                if (cache != null)
                                {
                                    NetCache.deliverChunk(cache, position);
                                }
                            }
                        } else
                        {
                            NetCache.checksum.reset();
                            NetCache.checksum.update(MouseDeltaZ.activeResponse.array, 0, expected);
                            int crc = (int) NetCache.checksum.getValue();
                            boolean isIndexArchive;
                            if (crc != TileData.activeRequest.count * 279436127)
                            {
                                try
                                {
                                    NetCache.connection.close((byte) 2);
                                }
                                catch (Exception ignored) {
                                }
                                NetCache.failureCount -= 1047504033;
                                NetCache.connection = null;
                                // The XOR key is replaced only after a CRC failure, never after an
                                // I/O error.
                                NetCache.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            NetCache.failureCount = 0;
                            NetCache.errorCount = 0;
                            long archiveBits = 16711680L & TileData.activeRequest.hash;
                            if (16711680L == archiveBits)
                            {
                                isIndexArchive = true;
                            }
                            else
                            {
                                isIndexArchive = false;
                            }
                            // The completed file goes to the owner recorded when the request was
                            // queued.
                            TileData.activeRequest.owner.receiveFile((int) (TileData.activeRequest.hash & 0xFFFF), MouseDeltaZ.activeResponse.array, isIndexArchive, SessionFlags.fromUrgent, (byte)-92);
                        }
                        TileData.activeRequest.detach();
                        if (SessionFlags.fromUrgent)
                        {
                            NetCache.readyCount -= -171912689;
                        } else
                        {
                            NetCache.passiveCount -= -997284299;
                        }
                        NetCache.headerState = 0;
                        TileData.activeRequest = null;
                        MouseDeltaZ.activeResponse = null;
                    } else
                    {
                        if (512 != NetCache.headerState * -1174830923)
                        {
                            return true;
                        }
                        NetCache.headerState = 0;
                    }
                }
            }
            return true;
        }
        catch (IOException e)
        {
            try
            {
                NetCache.connection.close((byte) 2);
            }
            catch (Exception closeError)
            {
            }
            NetCache.errorCount -= 1578658631;
            NetCache.connection = null;
            return false;
        }
    }

    /**
     * Does only the sending half of a poll: it updates the idle timer, applies the timeout and
     * runs both send loops, but never reads input. idleTicks is never reset here, and replies wait
     * for one of the other poll methods.
     */
    public static boolean pollTransfersFast()
    {
        long now;
        int elapsed;
        now = VarpEntry.getSyncedTime(-1867500284);
        elapsed = ((int) (now - (-4342758360730342265L * NetCache.lastPollTime)));
        NetCache.lastPollTime = 686046928174422327L * now;
        if (elapsed > 200)
        {
            elapsed = 200;
        }
        NetCache.idleTicks += 314115589 * elapsed;
        if (((716176413 * NetCache.passiveCount) == 0) && ((387570927 * NetCache.readyCount) == 0) && ((-1554539859 * NetCache.waitingCount) == 0) && ((1605236251 * NetCache.urgentCount) == 0))
        {
            return true;
        }
        if (NetCache.connection == null)
        {
            return false;
        }
        try
        {
            FileRequest request;
            // Because this method never reads, only the other poll methods reset idleTicks;
            // calling this alone long enough ends in the timeout.
            if (NetCache.idleTicks * -1225337139 > 30000)
            {
                throw new IOException();
            }
            // Sends opcode 1 packets for urgent requests until 200 are outstanding or urgentQueue
            // is empty.
            while (((387570927 * NetCache.readyCount) < 200) && ((1605236251 * NetCache.urgentCount) > 0))
            {
                request = (FileRequest) NetCache.urgentQueue.resetIterator();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(1, (short) 30737);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 24245);
                NetCache.readyQueue.put(request, request.hash);
                NetCache.urgentCount += 2099252205;
                NetCache.readyCount -= 171912689;
            }
            // Sends opcode 0 packets for background requests in queue order until 200 are
            // outstanding.
            while (((716176413 * NetCache.passiveCount) < 200) && ((-1554539859 * NetCache.waitingCount) > 0))
            {
                request = (FileRequest) NetCache.waitingQueue.removeFirst();
                Buffer2 packet = new Buffer2(4);
                packet.writeByte(0, (short) -24319);
                packet.writeMedium((int) request.hash, (byte)0);
                NetCache.connection.write(packet.array, 0, 4, (short) 28942);
                request.removeDual();
                NetCache.passiveMap.put(request, request.hash);
                NetCache.waitingCount -= 476240165;
                NetCache.passiveCount -= 997284299;
            }
            // Returns true whenever both send loops finish without an I/O error.
            return true;
        }
        catch (IOException e)
        {
            try
            {
                NetCache.connection.close((byte) 2);
            }
            catch (Exception closeError)
            {
            }
            NetCache.errorCount -= 1578658631;
            NetCache.connection = null;
            return false;
        }
    }

    /**
     * Reads one archive's entry from the master index, with the buffer position derived from its
     * index through fixed constants. An entry past the end throws for an unavailable archive and
     * calls handleMissingIndex for an available one; otherwise two consecutive ints are passed to
     * loadIndex.
     */
    static void deliverChunk(Archive cache, int index)
    {
        client.masterIndex.offset = index * -1354016584 - 1383131277;
        // The position is compared, read through its multiplier, with the array length; an index
        // with no entry lands at or beyond the end.
        if ((client.masterIndex.offset * -612074329) >= client.masterIndex.array.length)
        {
            if (!cache.available)
            {
                throw new RuntimeException("");
            }
            cache.handleMissingIndex(-342076711);
        }
        else
        {
            // Both readInt calls advance the offset, so the two values are read in order from
            // consecutive positions.
            cache.loadIndex(client.masterIndex.readInt(-353043483), client.masterIndex.readInt(-353043483), 591335942);
        }
    }

    /**
     * Performs exactly the steps of deliverChunk, so the same rules hold: past-the-end entries
     * throw or call handleMissingIndex depending on availability, and present entries feed two
     * ints to loadIndex.
     */
    static void deliverChunkAlt(Archive cache, int index)
    {
        client.masterIndex.offset = index * -1354016584 - 1383131277;
        if ((client.masterIndex.offset * -612074329) >= client.masterIndex.array.length)
        {
            if (!cache.available)
            {
                throw new RuntimeException("");
            }
            cache.handleMissingIndex(-342076711);
        }
        else
        {
            cache.loadIndex(client.masterIndex.readInt(-353043483), client.masterIndex.readInt(-353043483), 590828460);
        }
    }

    /**
     * Closes the socket if there is one; the field keeps its reference, so connection != null
     * still holds after the call.
     */
    public static void disconnectSafely()
    {
        if (NetCache.connection != null)
        {
            NetCache.connection.close((byte)2);
        }
    }

    /**
     * Same close-if-present step as disconnectSafely, also leaving the connection field set.
     */
    public static void disconnectLater()
    {
        if (NetCache.connection != null)
        {
            NetCache.connection.close((byte)2);
        }
    }

    /**
     * Closes the current socket when present, without clearing the field or any queued requests.
     */
    public static void disconnectAll()
    {
        if (NetCache.connection != null)
        {
            NetCache.connection.close((byte)2);
        }
    }

    /**
     * Converts text to one byte per char: chars 0 to 127 keep their code and anything higher
     * becomes 63, so "Aé" gives 65, 63. A null text fails on length(), and like any
     * RuntimeException here it is rethrown through Errors.wrap.
     */
    public static byte[] toAsciiBytes(CharSequence text, int dummy)
    {
        try
        {
            int length = text.length();
            // The output length always equals the char count, because every char maps to exactly
            // one byte.
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++)
            {
                char character = text.charAt(index);
                // characters outside ASCII become '?'
                if (character > 127)
                {
                    bytes[index] = 63;
                }
                else
                {
                    bytes[index] = ((byte) character);
                }
            }
            return bytes;
        }
        catch (RuntimeException e)
        {
            throw Errors.wrap(e, "lv.f(" + ')');
        }
    }

    /**
     * Closes the socket when present and leaves the field set, like the other disconnect methods.
     */
    public static void disconnect()
    {
        if (NetCache.connection != null)
        {
            NetCache.connection.close((byte)2);
        }
    }

    /**
     * Closes the socket when present; queues, counts and the reply in progress stay untouched.
     */
    public static void closeConnection()
    {
        if (NetCache.connection != null)
        {
            NetCache.connection.close((byte)2);
        }
    }

    /**
     * Sets up the shared state before first use. All counts start at zero, so the poll methods
     * return true until something is queued, and xorKey starts at zero, so no XOR applies until
     * the first CRC failure.
     */
    static 
    {
        NetCache.idleTicks = 0;
        // urgentQueue, requestMap and passiveMap are built with capacity 4096, while readyQueue
        // gets only 32.
        NetCache.urgentQueue = new NodeHashTable(4096);
        NetCache.urgentCount = 0;
        NetCache.readyQueue = new NodeHashTable(32);
        NetCache.readyCount = 0;
        NetCache.waitingQueue = new NodeDeque4();
        NetCache.requestMap = new NodeHashTable(4096);
        NetCache.waitingCount = 0;
        NetCache.passiveMap = new NodeHashTable(4096);
        NetCache.passiveCount = 0;
        // Eight bytes hold the largest header the parser reads at once.
        NetCache.headerBuffer = new Buffer2(8);
        NetCache.headerState = 0;
        NetCache.checksum = new CRC32();
        // 256 slots, one per possible index, which registerRequest and the master-index loop both
        // rely on.
        NetCache.pendingByIndex = new Archive[256];
        NetCache.lowestAccepted = -830676525;
        NetCache.highestAccepted = -2146324137;
        NetCache.xorKey = 0;
        NetCache.failureCount = 0;
        NetCache.errorCount = 0;
    }
}
