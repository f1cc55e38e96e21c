/*
 * Turns a pending UrlRequest into a decoded Sprite at most once and caches it. Every getter polls
 * the request. When the request is complete, its bytes go through SceneTile.decodeImage if
 * present, and the request is dropped either way, so a failed download leaves the cache null for
 * good. Until then the getters return null.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class LazyLoader {

  /**
   * Null after the request is consumed, or when the URL could not be parsed.
   */
  UrlRequest source;
  Sprite cachedValue;

  LazyLoader(UrlRequest source) {
    this.source = source;
  }

  /**
   * With nothing cached, a guard of 70424649 or less throws an IllegalStateException wrapped by
   * Errors.wrap. Once a sprite is cached, the guard is not checked.
   */
  Sprite getValue(int guard) {
    try {
      if(this.cachedValue == null) {
        if(guard <= 70424649) {
          throw new IllegalStateException();
        } else {
          if(this.source != null && this.source.isComplete(1746965864)) {
            if(guard <= 70424649) {
              throw new IllegalStateException();
            } else {
              if(this.source.getResult((byte)103) != null) {
                if(guard <= 70424649) {
                  throw new IllegalStateException();
                }

                this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)11), (byte)127);
              }

              // Dropped even when the result was null, which stops further polling and decoding
              // attempts.
              this.source = null;
            }
          }

          return this.cachedValue;
        }
      } else {
        return this.cachedValue;
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "kn.f(" + ')');
    }
  }

  LazyLoader(String url, CacheFileLoader loader) {
    try {
      URL urlWrapped = new URL(url);
      this.source = loader.request(urlWrapped, -450397471);
    } catch (MalformedURLException urlWrapError) {
      this.source = null;
    }
  }

  /**
   * Same polling and caching as getValue, but with no guard check.
   */
  Sprite loadSixth() {
    if(this.cachedValue == null && this.source != null && this.source.isComplete(1746965864)) {
      if(this.source.getResult((byte)88) != null) {
        this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)60), (byte)110);
      }

      this.source = null;
    }

    return this.cachedValue;
  }

  Sprite loadFifth() {
    if(this.cachedValue == null && this.source != null && this.source.isComplete(1746965864)) {
      if(this.source.getResult((byte)28) != null) {
        this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)23), (byte)127);
      }

      this.source = null;
    }

    return this.cachedValue;
  }

  Sprite loadThird() {
    if(this.cachedValue == null && this.source != null && this.source.isComplete(1746965864)) {
      if(this.source.getResult((byte)30) != null) {
        this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)38), (byte)124);
      }

      this.source = null;
    }

    return this.cachedValue;
  }

  Sprite loadFourth() {
    if(this.cachedValue == null && this.source != null && this.source.isComplete(1746965864)) {
      if(this.source.getResult((byte)42) != null) {
        this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)55), (byte)126);
      }

      this.source = null;
    }

    return this.cachedValue;
  }

  Sprite loadSecond() {
    if(this.cachedValue == null && this.source != null && this.source.isComplete(1746965864)) {
      if(this.source.getResult((byte)111) != null) {
        this.cachedValue = SceneTile.decodeImage(this.source.getResult((byte)96), (byte)119);
      }

      this.source = null;
    }

    return this.cachedValue;
  }
}
