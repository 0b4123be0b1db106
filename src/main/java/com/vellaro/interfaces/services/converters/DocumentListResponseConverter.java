/*
 * Converts a document list response into a DocumentListResponse by reading only its documentList
 * element. Each child is converted by a separate FPDocumentInfoConverter, and the whole array is
 * stored at once.
 */
package com.vellaro.interfaces.services.converters;

import org.obverex.DocumentListResponse;
import org.obverex.FPDocumentInfo;
import org.ksoap2.serialization.SoapObject;

public final class DocumentListResponseConverter extends SoapConverter
{
    DocumentListResponse delegate = new DocumentListResponse();

    public DocumentListResponseConverter()
    {
        this.setDelegate(delegate);
    }

    @Override
    public int getChildPropertyIndex(String pName)
    {
        // Only documentList is recognised, and it uses index 2. The names result and message, and
        // any other name, return -1 and are not copied.
        return pName.equalsIgnoreCase("documentList") ? 2 : -1;
    }

    @Override
    public void setChildProperty(int pIndex, Object pInfo)
    {
        switch (pIndex)
        {
            case 2:
                // A value that is not a SoapObject leaves the document list unset.
                if (pInfo instanceof SoapObject)
                {
                    SoapObject soapObj = (SoapObject) pInfo;
                    int docCount = soapObj.getPropertyCount();

                    FPDocumentInfo[] docs = new FPDocumentInfo[docCount];
                    for (int i = 0; i < docCount; i++)
                    {
                        // Each child must be a SoapObject, or the cast throws ClassCastException.
                        SoapObject item = (SoapObject) soapObj.getProperty(i);
                        FPDocumentInfoConverter converter = new FPDocumentInfoConverter();
                        docs[i] = (FPDocumentInfo) converter.convert(item);
                    }

                    delegate.setDocumentList(docs);
                }
                break;
        }
    }
}
