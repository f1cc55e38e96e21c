/*
 * Turns a map of string pairs into a URL query string and its UTF-8 bytes for use as a request
 * payload. encodeParams and toQueryString build the same text, and getBytes and toBytes encode the
 * result of encodeParams. Every content-type method returns null. compareOrder orders PriorityKey
 * values and uses no instance state.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class QueryParams implements RequestPayload {
   /**
    * Keys and values must be Strings, or encoding throws ClassCastException. The pair order
    * follows the map's iteration order.
    */
   final Map params;

   public QueryParams(Map params) {
      this.params = params;
   }

   @Override
   public byte[] getBytes() throws UnsupportedEncodingException {
      return this.encodeParams(418110636).getBytes("UTF-8");
   }

   @Override
   public MediaType contentType() {
      return null;
   }

   public static String buildQueryString(QueryParams queryParams) throws UnsupportedEncodingException {
      return queryParams.toQueryString();
   }

   /**
    * Returns the first read priority minus the second in int arithmetic, so equal priorities give
    * 0.
    */
   public static int compareOrder(PriorityKey first, PriorityKey second) {
      return first.priority * -922311383 - second.priority * -922311383;
   }

   @Override
   public byte[] toBytes(int check) throws UnsupportedEncodingException {
      try {
         return this.encodeParams(421839214).getBytes("UTF-8");
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uh.aj()");
      }
   }

   @Override
   public MediaType requestContentType() {
      return null;
   }

   @Override
   public MediaType defaultContentType() {
      return null;
   }

   @Override
   public MediaType mediaType() {
      return null;
   }

   @Override
   public MediaType contentTypeFor(int check) {
      return null;
   }

   /**
    * Each key and value is URL-encoded as UTF-8 and joined as key=value&. For example, {a: "b c",
    * d: "e"} in that order gives ?a=b+c&d=e, and an empty map gives an empty string rather than
    * "?". A check of -1728580118 throws IllegalStateException whatever the map holds.
    */
   public String encodeParams(int check) throws UnsupportedEncodingException {
      try {
         StringBuilder builder = new StringBuilder();
         Iterator iterator = this.params.entrySet().iterator();

         while (iterator.hasNext()) {
            if (check == -1728580118) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry) iterator.next();
            String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
            builder.append(key);
            builder.append("=");
            builder.append(value);
            builder.append("&");
         }

         if (builder.length() == 0) {
            if (check == -1728580118) {
               throw new IllegalStateException();
            }

            return "";
         } else {
            // drop the trailing '&' and prefix the query marker
            builder.deleteCharAt(builder.length() - 1);
            builder.insert(0, "?");
            return builder.toString();
         }
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uh.am()");
      }
   }

   /**
    * Uses the same encoding as encodeParams, without the check argument or the error wrapping.
    */
   public String toQueryString() throws UnsupportedEncodingException {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = this.params.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
         String value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
         builder.append(key);
         builder.append("=");
         builder.append(value);
         builder.append("&");
      }

      if (builder.length() == 0) {
         return "";
      } else {
         builder.deleteCharAt(builder.length() - 1);
         builder.insert(0, "?");
         return builder.toString();
      }
   }
}
