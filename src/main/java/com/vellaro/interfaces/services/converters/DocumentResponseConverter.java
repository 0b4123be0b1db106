/*
 * Decodes a document response whose FPDocumentBinary element holds either Base64 text or a marker
 * meaning the data already sits in a local temporary file. setChildProperty passes the string to
 * convertStrToImg, which decodes it into bytes and stores them on the delegate. convertStrToImg is
 * public and static, so it can also be called without a converter instance.
 */
package com.vellaro.interfaces.services.converters;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.Base64Encoder;
import com.vellaro.interfaces.LPDebug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obverex.DocumentResponse;

public final class DocumentResponseConverter extends SoapConverter
{
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes. It is compared with the size of the still-encoded temp
     * file, not with the decoded output.
     */
    private static final int MAX_DOC_SIZE = (2 * 1024 * 1024); // 2 MBytes

    /**
     * Unchecked, so it is not caught by the IOException handler in convertStrToImg and reaches the
     * caller.
     */
    public static class DocumentSizeExceededException extends RuntimeException
    {
    }

    DocumentResponse delegate = new DocumentResponse();

    public DocumentResponseConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Only FPDocumentBinary is mapped, to index 2. All other names give -1 and are ignored.
        return pName.equalsIgnoreCase("FPDocumentBinary") ? 2 : -1;
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 2:
                String st = this.getStringProperty(pInfo);

                byte[] bImg = convertStrToImg(st);

                // If decoding hit an IOException, this stores null.
                delegate.setFPDocumentBinary(bImg);

                break;
        }
    }

    /**
     * Returns the decoded bytes, or null if an IOException occurs while opening or decoding. An
     * oversized temp file raises DocumentSizeExceededException instead.
     */
    public static byte[] convertStrToImg(final String st)
    {
        byte[] bImg = null;

        try
        {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            Base64Encoder base64Encoder = new Base64Encoder();

            // The constant is on the left of the comparison, so a null st goes to the else branch
            // rather than failing here.
            if ("___TEMP_FILE".equals(st))
            // we already have the temp file locally
            {
                // read the temp file
                InputStream fis = AMScreenManager.INSTANCE.getCurrentActivity().openFileInput("temp");
                // available() reports the bytes readable without blocking and is used here as the
                // encoded file size. Anything above MAX_DOC_SIZE aborts before decoding starts.
                if (fis.available() > MAX_DOC_SIZE)
                {
                    // potentially dangerous, check max length
                    throw new DocumentSizeExceededException();
                }
                base64Encoder.decode(fis, bao);
            }
            else
            // a string that needs to be converted from base64 to byte[]
            {
                base64Encoder.decode(st, bao);
            }

            bImg = bao.toByteArray();
        }
        catch (IOException e)
        {
            LPDebug.printError("Cannot convert Base64", e);
        }

        return bImg;
    }
}
