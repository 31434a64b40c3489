/*
 * Sends a request as multipart/form-data. prepareHeaders sets the Connection header and a
 * Content-Type holding the request boundary; transfer then writes each extra form field, each file
 * (boundary, part header, content) and the closing bytes, in that order, before handling the
 * response. File content is copied in 4096-byte chunks, and after each chunk bytesSent grows,
 * progress is reported and checkStop is called. A 200 or 206 status passes the body to the
 * request's callback, if one is set; any other status throws StopRequestException.
 */
package upload;

import android.content.Context;
import android.util.Pair;

import com.anbase.downup.FLog;
import com.anbase.downup.HttpResponse;
import com.anbase.downup.PushPacket;
import com.anbase.downup.ResponseReader;
import com.anbase.downup.trans.TransJob;
import com.anbase.downup.trans.TransRequest;
import com.anbase.downup.trans.TransThread;
import com.anbase.downup.uploads.FileWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class UploadThread extends TransThread {

    /**
     * Size of the buffer each file is read through; a single read copies at most this many bytes.
     */
    public final static int bufferSize = 4096;

    public UploadThread(Context context, TransJob job,
                           TransRequest request) {
        super(context, job, request);
    }

    @Override
    public void prepareHeaders(Progress progress, PushPacket packet)
            throws UnsupportedEncodingException {
        // 没有要上传的文件时关闭连接
        if (packet.getRequest().files.size() < 1) {
            packet.addHeader("Connection", "close");
        }
        else {
            packet.addHeader("Connection", "Keep-Alive");
        }
        // The boundary in this header has to match the one inside boundaryBytes and closingBytes
        // that transfer writes, or the server cannot split the body into its parts.
        packet.addHeader("ENCTYPE", "multipart/form-data");
        packet.addHeader("Content-Type", "multipart/form-data; boundary="
                + request.boundary);
    }
    
    @Override
    public void transfer(Session session, Progress progress,
                                  HttpResponse response) throws StopRequestException, IOException,
            RetryException {
        OutputStream out = response.getOutputStream();

        //1.先写表单的其他字段的数据
        //2.写文件内容
        writeFormFields(out);
        writeFiles(out,session,progress);

        //3.写结束分隔符
        byte[] end = request.closingBytes();
        // If writeFiles throws, through an IO error or a stop, these closing bytes are never
        // written and the response is not read.
        out.write(end,0,end.length);

        handleResponse(response);
    }

    public final void writeFormFields(OutputStream out) throws IOException {
        List<Pair<String, String>> formFields = request.extraFields();
        byte[] boundaryBytes = request.boundaryBytes;

        // With no extra fields nothing is written here, so the body opens with the first file's
        // boundary.
        if (!formFields.isEmpty()) {
            for (Pair<String, String> pair : formFields) {
                out.write(boundaryBytes,0,boundaryBytes.length);
                //输出表单的一项的内容
                byte[] bb = request.formFieldBytes(pair.first, pair.second);
                out.write(bb,0,bb.length);
            }
        }
    }

    public final void writeFiles(OutputStream out,Session session,Progress progress) throws IOException, StopRequestException {
        List<FileWrapper> files = request.files;
        byte[] boudaryBytes = request.boundaryBytes;
        // The total covers file content only and leaves out boundaries, part headers and form
        // fields, which matches bytesSent since that counts file bytes alone; e.g. files of 1000
        // and 500 bytes give 1500.
        request.contentLength = totalLength(files);

        for (FileWrapper file : files){
            out.write(boudaryBytes,0,boudaryBytes.length);

            byte[] fileHeadBytes = file.headerBytes();
            out.write(fileHeadBytes,0,fileHeadBytes.length);

            // Each file gets its own stream, and the finally block closes it even when a write or
            // checkStop throws partway through.
            InputStream in = file.openStream();

            int bytesRead = -1;
            byte[] buffer = new byte[bufferSize];
            try {
                // read blocks until at least one byte is available or returns -1 at end of stream,
                // so the loop ends once the file is fully copied.
                while ((bytesRead = in.read(buffer, 0, bufferSize)) > 0) {
                    out.write(buffer,0,bytesRead);

                    request.bytesSent+=bytesRead;
                    updateProgress(request,progress);

                    if(bytesRead>0){
                        session.dataWritten=true;
                    }
                    FLog.d("TransManager","upload "+request.bytesSent+" for "+request.tag);
                    // A stop request therefore takes effect after at most one more chunk, and the
                    // finally block still closes the stream.
                    checkStop();
                }
            } finally {
                closeQuietly(in);
            }
        }
    }

    /**
     * Adds up file.size() for each file; an empty list gives 0.
     */
    public final long totalLength(List<FileWrapper> files) {
        long total = 0;
        for (FileWrapper file : files) {
            total += file.size();
        }
        return total;
    }

    public final void handleResponse(HttpResponse response) throws IOException,
            StopRequestException {
        int code = response.statusCode();
        if (code == 206 || code == 200) {
            // The cast requires that the request be an UploadRequest; otherwise it throws
            // ClassCastException. If no callback is set, the body is never read.
            if(((UploadRequest)request).callback!=null){
                InputStream dataStream = response.getBodyStream();
                String string = ResponseReader.readString(dataStream);
                ((UploadRequest)request).callback.onResult(string);
            }
        } else {
            throw new StopRequestException(code, "http error " + code);
        }
    }

    /**
     * Any exception from close is swallowed, so it cannot replace an exception already leaving the
     * try block in writeFiles.
     */
    public final void closeQuietly(InputStream in) {
        try{
            if (in != null) {
                in.close();
            }
        }catch (Exception ex){}
    }
}
