package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffers at most 1024 bytes and splits them into lines on CR, treating CR LF as a single
 * terminator.
 */
public class LineReader implements Runnable {
    private InputStream input;
    private byte[] buffer = new byte[1024];
    private int count = 0;
    private Object lock = new Object();
    // set when a line ended on the last buffered CR, so an LF that arrives next still belongs to it
    private boolean skipLF = false;

    public LineReader(InputStream input) {
        this.input = input;
    }

    /**
     * Fills the buffer from the stream in chunks no larger than the free space. It stops when the
     * stream ends or an IOException ends the loop.
     */
    public void run() {
        try {
                while(true) {
                    // only read while there is room left in the buffer
                    int free = this.buffer.length - this.count;
                    if (free > 0) {
                        byte[] chunk = new byte[free];
                        int read = this.input.read(chunk);
                        System.out.println("n = " + read);
                        if (read < 0) {
                            break;
                        }
                        if (read > 0) {
                            System.out.println("run.acquiring mutex");
                            synchronized(this.lock){
                                System.out.println("run.gained mutex");
                                System.arraycopy(chunk, 0, this.buffer, this.count, read);
                                this.count += read;
                            }
                        }
                    }
                }
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a buffered line if one exists. Otherwise it reads what fits into the buffer,
     * provided available() reports bytes, and tries again; bytes still without a CR then come back
     * as the last line. null means nothing was buffered and available() reported 0.
     */
    public String readLine() throws IOException {
		int read;
		String line;
        
		line = this.extractLine();
		if (line != null) {
         
		return line;
        
		}

        if (this.input.available() > 0) {
            read = this.input.read(this.buffer, this.count, this.buffer.length - this.count);
            if (read > 0) {
                this.count += read;
            }
        }

        line = this.extractLine();
        if (line != null) {
         
		return line;
        
		}

        if (this.count > 0) {
            line = new String(this.buffer, 0, this.count);
            this.count = 0;
        }
		
        return line;
    }

    /**
     * Returns the text before the first CR and shifts the rest to the front. For example, with
     * "a=1\r\nb=2" (count 8) it returns "a=1" and leaves "b=2" with count 8-4-1=3. With no CR, it
     * returns null and keeps the bytes, so readLine can read the rest of the line. A lone LF is not
     * a terminator, and bytes decode with the platform default charset.
     */
    String extractLine() {
        String line = null;
        if (this.skipLF && this.count > 0) {
            this.skipLF = false;
            if (this.buffer[0] == '\n') {
                System.arraycopy(this.buffer, 1, this.buffer, 0, --this.count);
            }
        }
        if (this.count > 0) {
            int pos = 0;

            while(pos < this.count) {
                if (this.buffer[pos] == '\r') {
                    line = new String(this.buffer, 0, pos);
                    this.skipLF = pos + 1 == this.count;
                    if (pos + 1 < this.count && this.buffer[pos + 1] == '\n') {
                        ++pos;
                    }

                    for(int next = pos + 1; next < this.count; ++next) {
                        this.buffer[next - pos - 1] = this.buffer[next];
                    }

                    this.count = this.count - pos - 1;
                    break;
                }

                ++pos;
            }
        }

        return line;
    }
}
