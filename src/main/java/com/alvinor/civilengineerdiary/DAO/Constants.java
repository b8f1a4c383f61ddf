/*
 * Builds a fixed catalogue of reference documents, each a PdfModel pairing a display title with a
 * link string, for callers to list or open.
 */
package com.alvinor.civilengineerdiary.DAO;

import com.alvinor.civilengineerdiary.Models.PdfModel;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static List<PdfModel> getAllPdf() {
        // A new list is built on every call, so one caller changing its list leaves later calls
        // unaffected; entries keep the order in which they are added.
        List<PdfModel> pdfModels = new ArrayList<>();

        pdfModels.add(new PdfModel("Basic material tests", "https://drive.google.com/file/d/1FC8O7w5gH5fLtqhXE1e5VoFI3AYe3U2d/view"));
        pdfModels.add(new PdfModel("CBR test", "https://drive.google.com/file/d/1caU5zdRpWfwVROXGRWWhOx8AXY-C9m_P/view"));
        pdfModels.add(new PdfModel("Compressive strength test", "https://drive.google.com/file/d/13rBYwgUegdKeNKVVqAC2ONXLh_EI9eEo/view"));
        pdfModels.add(new PdfModel("Vee bee Consistometer test", "https://drive.google.com/file/d/15KGINHiCIWRQruaNpvUyjGWvB8XccKmf/view"));
        pdfModels.add(new PdfModel("Dry Density of Soil(Core Cutter)", "https://drive.google.com/file/d/1Djf_qYfTTs_Zzvv9ZgbXY6qdRr6oj7Jm/view"));
        pdfModels.add(new PdfModel("Slump test", "https://drive.google.com/file/d/1XoeSH0g_lqftSzO1lFE6ckpd3TGIwOlL/view"));
        pdfModels.add(new PdfModel("Soil tests", "https://drive.google.com/file/d/1JRwQ3ahnj140MOWLKEpIak4S1BX-dq_T/view"));
        pdfModels.add(new PdfModel("Compaction test(Standard Proctor)", "https://drive.google.com/file/d/195j-0QPfdma3EqkVLHuwD7BrF_fqyB11/view"));
        pdfModels.add(new PdfModel("ISO 456:2000(Reinforced Concrete)", "https://drive.google.com/file/d/1uXn0jkIPPqzk2-dZMIKQBqCf-Zi6lkV3/view"));

        return pdfModels;
    }
}
