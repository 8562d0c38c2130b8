package unnamed;

import com.loopj.android.http.AsyncHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public final class GzipHttpEntity extends HttpEntityWrapper
{
  private InputStream rawStream;
  private PushbackInputStream pushbackStream;
  private GZIPInputStream gzipStream;

  public GzipHttpEntity(HttpEntity paramHttpEntity)
  {
    super(paramHttpEntity);
  }

  public final InputStream getContent()
    throws IOException
  {
    this.rawStream = this.wrappedEntity.getContent();
    // Two bytes of pushback let the gzip header be peeked and unread, so a plain body is read from
    // its first byte.
    this.pushbackStream = new PushbackInputStream(this.rawStream, 2);
    InputStream localInputStream;
    if (AsyncHttpClient.isInputStreamGZIPCompressed(this.pushbackStream))
      localInputStream = this.gzipStream = new GZIPInputStream(this.pushbackStream);
    else
      localInputStream = this.pushbackStream;
    return localInputStream;
  }

  public final long getContentLength()
  {
    long l;
    // A missing wrapped entity reports length 0.
    if (this.wrappedEntity == null)
      l = 0L;
    else
      l = this.wrappedEntity.getContentLength();
    return l;
  }

  public final void consumeContent()
    throws IOException
  {
    // Closes each layer opened by getContent(). The gzip stream stays null when the body was not
    // compressed.
    AsyncHttpClient.silentCloseInputStream(this.rawStream);
    AsyncHttpClient.silentCloseInputStream(this.pushbackStream);
    AsyncHttpClient.silentCloseInputStream(this.gzipStream);
    super.consumeContent();
  }
}
