package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class DownloadTask extends RequestOptions<File> {
    private String savePath;
    private String fileName;

    public DownloadTask(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    public File parseResponse(Response response, final int index) throws Exception {
        return writeResponseToFile(response, index);

    }

    public File writeResponseToFile(Response response, final int index) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long length = response.body().contentLength();
            long sum = 0;
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                final long updated = sum;
                fos.write(buf, 0, len);
                HttpManager.getInstance().getCallbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(updated * 1.0f / length, length, index);
                    }
                });

            }
            fos.flush();
            return file;
        } finally {
            try {
                response.body().close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
