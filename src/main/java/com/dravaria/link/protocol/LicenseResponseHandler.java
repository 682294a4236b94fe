/*
 * Acts as a SAX handler that collects the license value from the server's XML reply. Text gathered
 * between tags is read when each element closes. A license element supplies the value, errorMsgZh
 * text is logged, and any exception element marks the reply as failed with error 102. getLicense
 * then throws that error instead of returning a value.
 */
package com.dravaria.link.protocol;

import com.dravaria.link.IESException;
import com.dravaria.link.LinkLogger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class LicenseResponseHandler extends DefaultHandler {

    private String license;
    private StringBuilder textBuffer;
    private IESException error;

    final String getLicense() throws IESException {
        if (this.error != null) {
            throw this.error;
        }
        // Returns null when no license element was seen.
        return this.license;
    }

    @Override
    public final void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        this.textBuffer.append(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        String value = this.textBuffer.toString().trim();
        try {
            if ("license".equalsIgnoreCase(name)) {
                this.license = value;
            }
            if ("errorMsgZh".equalsIgnoreCase(name)) {
                LinkLogger.info(value);
            } else if ("errorMsgZh".equalsIgnoreCase(name)) {
                LinkLogger.info(value);
            }
        } catch (Exception e) {
            LinkLogger.error(e);
            this.error = new IESException(102);
        }

    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
        // The buffer is created here, so characters relies on the parser calling startDocument
        // first.
        this.textBuffer = new StringBuilder();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if ("exception".equalsIgnoreCase(name)) {
            this.error = new IESException(102);
        }
        // The buffer is cleared at each opening tag but not at closing tags. For <a><b>y</b></a>,
        // both b and a therefore see the value y.
        this.textBuffer.setLength(0);
    }
}
