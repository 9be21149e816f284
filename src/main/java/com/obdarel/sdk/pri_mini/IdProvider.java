/*
 * Runs device ID requests on a Handler's looper. Message 1 only makes sure an ID is stored,
 * fetching one when DeviceUtils has none. Message 2 does the same, then sends the caller's
 * IdRequest, retries while a filter accepts the result and passes the final TaskRequest to the
 * request's callback. Each send in requestId encodes a one-item batch, compresses it when that
 * helps, encrypts it with the config secret, wraps it in a JceWriter envelope, sends it through
 * Sender and unwraps the reply in layers. The ConfigHolder is locked on itself and may be reloaded
 * or replaced by a reply, while the shared Fig and both counters are changed without any lock.
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdProvider  {
    /**
     * Each call builds a new IdProvider whose handler starts null and whose running flag starts
     * false.
     */
    public static final Factory<IdProvider> FACTORY = new Factory<IdProvider>() {
        @Override
        public IdProvider newInstance() {
            return new IdProvider();
        }
    };
    public IdHandler handler = null;
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * All work runs synchronously inside handleMessage, so every send blocks the thread of the
     * looper given to the constructor.
     */
    public static class IdHandler extends Handler {
        /**
         * With no filter on the request, a result is retried only while it is not OK.
         */
        public final TaskFilter defaultFilter = new TaskFilter() {
            @Override
            public boolean accept(TaskRequest request) {
                return !request.isOk();
            }
        };
        public final Sender callback;
        public final Fig fig;
        public final ConfigHolder config;
        public final int retryCount;
        /**
         * Both counters start at 1 and are bumped before each send, so the first item id and first
         * batch sequence are both 2; pendingRequests is used only as the item id counter.
         */
        public int sequence, pendingRequests;
        public IdHandler(Looper looper, Sender callback, ConfigHolder config, int retryCount) {
            super(looper);
            this.sequence = 1;
            this.pendingRequests = 1;
            this.callback = callback;
            this.fig = new Fig();
            // One Fig is reused for every batch and rewritten on each send; errorCode is set only
            // here.
            this.fig.errorCode = 89;
            this.config = config;
            this.retryCount = retryCount;
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            // Message 2 performs a full request; types other than 1 and 2 are ignored.
            if (type == 2) {
                IdRequest obj = (IdRequest) msg.obj;
                IdRequest.Callback cb = obj.callback;
                Context c;
                // The shared context is read under the AppContext class lock, as in every read of
                // it in this class.
                synchronized (AppContext.class) {
                    c = AppContext.context;
                }
                String id = DeviceUtils.getId(c);
                // With no stored ID, one is fetched first; a failed fetch goes straight to the
                // callback and the request itself is never sent.
                if (TextUtils.isEmpty(id)) {
                    TaskRequest ft = fetchId(c);
                    if (ft.code != 0) {
                        cb.onResult(ft);
                        return;
                    }
                }
                TaskRequest res = requestId(c, obj);
                TaskFilter filter = obj.filter;
                if (filter == null) {
                    filter = defaultFilter;
                }
                // With retryCount 3 and a filter that keeps accepting, requestId runs 1 + 3 = 4
                // times; retryCount 0 means a single attempt.
                int times = 0;
                while (times < retryCount) {
                    if (!filter.accept(res)) {
                        break;
                    }
                    ++times;
                    res = requestId(c, obj);
                }
                // The last result is delivered whether or not it succeeded.
                obj.callback.onResult(res);
                return;
            }
            // Message 1 only fetches a missing ID; the fetch result is discarded.
            if (type == 1) {
                System.currentTimeMillis();
                Context c;
                synchronized (AppContext.class) {
                    c = AppContext.context;
                }
                String id = DeviceUtils.getId(c);
                if (TextUtils.isEmpty(id)) {
                    fetchId(c);
                }
            }
        }

        /**
         * Sends a request built by DeviceUtils, decodes the reply data against that request's
         * channel object and stores the decoded Cherry text as the device ID. The send uses
         * AppContext.context while the ID is saved through ctx.
         */
        public final TaskRequest fetchId(Context ctx) {
            System.currentTimeMillis();
            IdRequest req = DeviceUtils.createRequest(ctx);
            Context c;
            synchronized (AppContext.class) {
                c = AppContext.context;
            }
            TaskRequest res = requestId(c, req);
            if (res.isOk()) {
                byte[] data = res.data;
                LeoMinor channel = req.channel;
                LeoMinor obj = Codec.decode(data, channel, false);
                if (obj instanceof Cherry) {
                    Cherry oid = (Cherry) obj;
                    DeviceUtils.saveId(ctx, oid.text);
                    return res;
                }
                // An OK reply that does not decode to a Cherry becomes -11 and nothing is saved.
                return TaskRequest.failure(-11);
            } else {
                return res;
            }
        }

        /**
         * Sends one request and returns a TaskRequest: code 0 with the matching item's data, -14
         * with index and subCode for an item error, or a negative failure code for each step that
         * fails on the way.
         */
        public final TaskRequest requestId(Context ctx, IdRequest req) {
            int channel = req.type;
            // Pre-encoded bytes on the request win; otherwise its source object is encoded now.
            byte[] flags = req.cachedBytes;
            if (flags == null) {
                flags = Codec.encode(req.source);
            }
            // The post-increment compares the old value, so at Integer.MAX_VALUE the counter
            // overflows and is then reset to 1.
            if (pendingRequests++ >= Integer.MAX_VALUE) {
                pendingRequests = 1;
            }
            RequestItem item = new RequestItem();
            item.id = pendingRequests;
            item.type = channel;
            item.flags = 0;
            item.mode = 0;
            item.data = flags;
            ConfigHolder holder = config;
            ConfigData data;
            // Config is loaded lazily under the holder lock, and this snapshot is used for the
            // rest of the call even if another thread replaces it.
            synchronized (holder) {
                if (holder.config == null) {
                    holder.load();
                }
                data = holder.config;
            }
            String id = DeviceUtils.getId(ctx);
            // The batch holds this same Fig, so channel and ID written here are overwritten by the
            // next send.
            Fig conf = fig;
            conf.channel = data.channel;
            conf.name = id;
            if (sequence++ >= Integer.MAX_VALUE) {
                sequence = 1;
            }
            RequestBatch batch = new RequestBatch();
            batch.items = new ArrayList<RequestItem>();
            batch.items.add(item);
            batch.sequence = sequence;
            batch.fig = fig;
            byte[] data2 = Codec.encode(batch);
            String str = batch.fig.name;
            int version = data.version;
            int seq = batch.sequence;
            int extra = batch.extra;
            byte[] bBody = null;
            int compressFlag = 0;
            try {
                // Bodies over 50 bytes are compressed and kept only if strictly smaller. A
                // 200-byte body compressing to 120 is sent compressed with flag 0; a 40-byte body,
                // or one that does not shrink, is sent raw with flag 1.
                if (data2.length > 50) {
                    byte[] cp = Compressor.compress(data2);
                    if (cp != null && cp.length < data2.length) {
                        bBody = cp;
                    }
                    else {
                        compressFlag = 1;
                        bBody = data2;
                    }
                } else {
                    compressFlag = 1;
                    bBody = data2;
                }
            } catch (Exception e) {
            }
            byte[] key = data.key;
            TaskRequest ft;
            // An exception from compression leaves bBody null and ends the call with -13.
            if (bBody == null) {
                ft = TaskRequest.failure(-13);
                return ft;
            }
            String cid = data.channel;
            // Encrypt the body with the current secret
            byte[] eBody = null;
            try {
                // If the secret cannot be turned into bytes, eBody stays null and the encrypted
                // body field is left out of the envelope.
                eBody = CipherUtils.encrypt(bBody, EncodingUtils.getBytes(data.secret));
            } catch (UnsupportedEncodingException e) {
            }
            // The first group carries a marker byte at tag 0 and header fields at tags 1 to 6;
            // null strings and zero flag, sequence and extra are skipped, while version is always
            // written. Tag 2 therefore appears only for uncompressed bodies.
            JceWriter writer = new JceWriter(128);
            writer.encoding = "UTF-8";
            writer.writeHead(2);
            writer.writeByte((byte) 10, 0);
            if (cid != null) {
                writer.writeString(cid, 1);
            }
            if (compressFlag != 0) {
                writer.writeInt(compressFlag, 2);
            }
            if (str != null) {
                writer.writeString(str, 3);
            }
            writer.writeInt(version, 4);
            if (seq != 0) {
                writer.writeInt(seq, 5);
            }
            if (extra != 0) {
                writer.writeInt(extra, 6);
            }
            // The second group carries its own marker byte, then the config key at tag 1 and the
            // encrypted body at tag 2, each only when non-null.
            writer.writeHead(2);
            writer.writeByte((byte) 11, 0);
            if (key != null) {
                writer.writeBytes(key, 1);
            }
            if (eBody != null) {
                writer.writeBytes(eBody, 2);
            }
            byte[] body = writer.toByteArray();
            // The envelope is fully built before the missing-sender check returns -5.
            if (callback == null) {
                return TaskRequest.failure(-5);
            }
            try {
                Sender.Response response = callback.send(body);
                TaskRequest.Builder builder = new TaskRequest.Builder();
                builder.code = response.code;
                builder.data = response.data;
                TaskRequest tt = new TaskRequest(builder);
                ft = tt;
                // A nonzero transport code is returned unchanged, with its data, before any
                // decoding.
                if (ft.code != 0) {
                    return ft;
                }
            } catch (Throwable e) {
                // Any Throwable from sending or building the result, including runtime errors,
                // becomes -6.
                ft = TaskRequest.failure(-6);
                return ft;
            }
            // A reply that fails to decode, or has no counters, falls through to -7 at the end.
            Cumquat res = Codec.decode(ft.data, new Cumquat(), false);
            if (res != null) {
                Cranberry cb = res.counters;
                if (cb != null) {
                    int limit = cb.limit;
                    // Limit 2 reloads the config under its lock and returns -9 so a caller's
                    // filter can retry with the fresh config; any other nonzero limit returns -12.
                    if (limit == 2) {
                        synchronized (config) {
                            config.load();
                        }
                        return TaskRequest.failure(-9);
                    }
                    if (limit != 0) {
                        return TaskRequest.failure(-12);
                    }
                    int type = req.type;
                    byte[] payload = res.payload;
                    // A non-empty payload must decode to a Codlin with a name, or the call returns
                    // -7.
                    if (payload != null && payload.length > 0) {
                        Codlin codlin = Codec.decode(payload, new Codlin(), false);
                        if (codlin != null && !TextUtils.isEmpty(codlin.name)) {
                            int configVersion = data.version;
                            String secret = data.secret;
                            String keyName = codlin.name;
                            int keyValue = codlin.value;
                            // The new config keeps the current version and secret and takes the
                            // Codlin name and value; it replaces both the holder's config and the
                            // local snapshot.
                            data = new ConfigData(configVersion, null, secret, keyName, keyValue);
                            synchronized (holder) {
                                holder.config = data;
                            }
                        } else {
                            return TaskRequest.failure(-7);
                        }
                    }
                    Coconut coconut;
                    // The reply body is unwrapped by the two low bits of startIndex: bit 2 clear
                    // means decrypt, bit 1 clear means decompress. With 0 it is decrypted then
                    // decompressed, with 1 only decrypted, and with 3 used as is.
                    byte[] sBody = res.extra;
                    if (sBody != null && sBody.length != 0) {
                        Core dc = null;
                        int flags2 = cb.startIndex;
                        if (sBody.length != 0) {
                            if ((flags2 & 2) == 0) {
                                try {
                                    sBody = CipherUtils.decrypt(sBody, EncodingUtils.getBytes(data.secret));
                                } catch (UnsupportedEncodingException e) {
                                    sBody = null;
                                }
                            }
                            if (sBody == null || sBody.length == 0) {
                                sBody = null;
                            } else if ((flags2 & 1) == 0) {
                                sBody = Compressor.decompress(sBody);
                                if (sBody == null || sBody.length == 0) {
                                    sBody = null;
                                }
                            }
                        } else {
                            sBody = null;
                        }
                        // Only a body that survives every unwrap step is decoded into a Core.
                        if (sBody != null && sBody.length != 0) {
                            dc = Codec.decode(sBody, new Core(), false);
                        }
                        if (dc != null) {
                            ArrayList<Coconut> list = dc.items;
                            if (list != null) {
                                // Picks the first item whose type matches the request type. No match
                                // gives -7.
                                Iterator<Coconut> iterator = list.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        coconut = null;
                                        break;
                                    }
                                    coconut = iterator.next();
                                    if (coconut.type == type) {
                                        break;
                                    }
                                }
                            }else coconut = null;
                        }else coconut = null;
                    }else coconut = null;
                    // An absent body, a failed unwrap, an undecodable Core or a missing item list
                    // also ends here with -7.
                    if (coconut == null) {
                        return TaskRequest.failure(-7);
                    }
                    int index = coconut.index;
                    // Success needs both index and code to be 0; for example, index 0 with code 5
                    // gives -14 with subCode 5.
                    if (index == 0 && coconut.code == 0) {
                        TaskRequest.Builder okBuilder = new TaskRequest.Builder();
                        okBuilder.code = 0;
                        okBuilder.data = coconut.data;
                        TaskRequest t = new TaskRequest(okBuilder);
                        return t;
                    }
                    TaskRequest.Builder errorBuilder = new TaskRequest.Builder();
                    errorBuilder.code = -14;
                    errorBuilder.index = index;
                    errorBuilder.subCode = coconut.code;
                    TaskRequest t = new TaskRequest(errorBuilder);
                    return t;
                }
            }
            return TaskRequest.failure(-7);
        }
    }
}
