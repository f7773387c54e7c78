// Stand-in for the real notice file server: GET /pdf/<newsId>.pdf answers a small one-page PDF made
// for that news item of news.csv (its id, source and stock codes in the page's text); any other
// name is 404.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Documents {

    private Documents() {
    }

    /** The PDF for a request path, or null when no news item has that id. */
    static byte[] pdf(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".pdf")) {
            return null;
        }
        String id = name.substring(0, name.length() - 4);
        for (String[] f : Market.Res.csv(Market.Res.text("news.csv"), "|")) {
            if (f[1].equals(id)) {
                return onePage("Notice " + id, "Stocks: " + f[5].replace(';', ' '));
            }
        }
        return null;
    }

    /** A valid PDF 1.4 file: one A4 page with two lines of Helvetica text, the heading in 18 pt over the detail in 12 pt. */
    private static byte[] onePage(String heading, String detail) {
        String text = "BT /F1 18 Tf 72 760 Td (" + heading + ") Tj 0 -28 Td /F1 12 Tf (" + detail + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
