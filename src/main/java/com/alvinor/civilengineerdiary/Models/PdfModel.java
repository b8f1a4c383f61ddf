package com.alvinor.civilengineerdiary.Models;

/**
 * A reference document: its title and the URL it opens.
 */
public class PdfModel {

    String pdfName, pdfUrl;

    public PdfModel(String pdfName, String pdfUrl) {
        this.pdfName = pdfName;
        this.pdfUrl = pdfUrl;
    }

    public String getPdfName() {
        return pdfName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
