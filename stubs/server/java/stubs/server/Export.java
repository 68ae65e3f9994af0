package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the question export
 * (/api/question/download): the chosen chapters' questions as a PDF (text in the standard
 * STSong-Light CJK font, not embedded) or a Word document, with the answers after each question
 * (answer_place "centre") or at the end, in the chosen font size, line spacing and columns.
 */
final class Export {

    private Export() {
    }

    static Object download(Call call) throws IOException {
        call.requireUser();
        List<String> questions = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        boolean answersAfterEach = call.param("answer_place").equals("centre");
        int n = 1;
        for (JsonElement chapter : QuestionApi.parseArray(call.required("chapter", "请选择章节"))) {
            JsonObject c = chapter.getAsJsonObject();
            questions.add("【" + Json.str(c, "title", "") + "】");
            List<JsonObject> parts = new ArrayList<>();
            if (c.has("children") && c.get("children").isJsonArray() && c.getAsJsonArray("children").size() > 0) {
                for (JsonElement child : c.getAsJsonArray("children")) parts.add(child.getAsJsonObject());
            } else {
                parts.add(c);
            }
            for (JsonObject part : parts) {
                for (int id : QuestionApi.idList(Json.str(part, "question_ids", "[]"))) {
                    JsonObject q = QuestionApi.question(call.state, id);
                    if (q == null) continue;
                    List<String> lines = questionLines(n, q);
                    String answer = n + ". 答案：" + answerText(q) + "  解析：" + Json.str(q, "explain", "");
                    questions.addAll(lines);
                    if (answersAfterEach) questions.add(answer);
                    else answers.add(answer);
                    n++;
                }
            }
        }
        if (n == 1) throw new ApiError(422, "所选章节没有试题");
        if (!answers.isEmpty()) {
            questions.add("");
            questions.add("【参考答案】");
            questions.addAll(answers);
        }
        int fontSize = Math.max(8, call.intParam("font_size", 10));
        double spacing = call.param("line").equals("2") ? 2.0 : 1.2;
        int columns = call.param("column").equals("2") ? 2 : 1;
        if (call.param("format").equals("word")) {
            return new StandInServer.Raw("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    docx(questions, fontSize, spacing, columns));
        }
        return new StandInServer.Raw("application/pdf", pdf(questions, fontSize, spacing, columns));
    }

    private static List<String> questionLines(int n, JsonObject q) {
        List<String> lines = new ArrayList<>();
        lines.add(n + ". " + Json.str(q, "title", "") + "（" + Json.str(q, "type_str", "") + "）");
        addOptions(lines, q, "");
        int s = 1;
        for (JsonObject son : QuestionApi.sons(q)) {
            lines.add("  (" + s++ + ") " + Json.str(son, "title", ""));
            addOptions(lines, son, "  ");
        }
        return lines;
    }

    private static void addOptions(List<String> lines, JsonObject q, String indent) {
        JsonElement opts = q.get("option");
        if (opts == null || !opts.isJsonArray()) return;
        for (JsonElement o : opts.getAsJsonArray()) {
            lines.add(indent + "  " + Json.str(o.getAsJsonObject(), "key", "") + ". " + Json.str(o.getAsJsonObject(), "title", ""));
        }
    }

    private static String answerText(JsonObject q) {
        List<JsonObject> sons = QuestionApi.sons(q);
        if (sons.isEmpty()) return Json.str(q, "answer", "");
        StringBuilder s = new StringBuilder();
        int i = 1;
        for (JsonObject son : sons) s.append("(").append(i++).append(")").append(Json.str(son, "answer", "")).append(" ");
        return s.toString().trim();
    }

    // ---- Word ----

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] docx(List<String> lines, int fontSize, double spacing, int columns) throws IOException {
        StringBuilder body = new StringBuilder();
        String run = "<w:rPr><w:rFonts w:eastAsia=\"SimSun\"/><w:sz w:val=\"" + fontSize * 2 + "\"/></w:rPr>";
        for (String line : lines) {
            body.append("<w:p><w:pPr><w:spacing w:line=\"").append((int) (spacing * 240))
                    .append("\" w:lineRule=\"auto\"/></w:pPr><w:r>").append(run)
                    .append("<w:t xml:space=\"preserve\">").append(xml(line)).append("</w:t></w:r></w:p>");
        }
        String document = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                + body + "<w:sectPr><w:pgSz w:w=\"11906\" w:h=\"16838\"/><w:cols w:num=\"" + columns
                + "\" w:space=\"425\"/></w:sectPr></w:body></w:document>";
        String types = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/>"
                + "</Types>";
        String rels = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/>"
                + "</Relationships>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", types);
            put(zip, "_rels/.rels", rels);
            put(zip, "word/document.xml", document);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    // ---- PDF ----

    /** A4 pages of wrapped lines; with two columns each page holds two columns of lines. */
    static byte[] pdf(List<String> lines, int fontSize, double spacing, int columns) {
        final float width = 595, height = 842, margin = 50, gap = 20;
        float columnWidth = (width - 2 * margin - gap * (columns - 1)) / columns;
        int perLine = Math.max(8, (int) (columnWidth / fontSize));
        float leading = (float) (fontSize * spacing);
        int linesPerColumn = Math.max(1, (int) ((height - 2 * margin) / leading));
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            if (line.isEmpty()) wrapped.add("");
            for (int i = 0; i < line.length(); i += perLine) wrapped.add(line.substring(i, Math.min(line.length(), i + perLine)));
        }
        List<String> pages = new ArrayList<>();
        int perPage = linesPerColumn * columns;
        for (int start = 0; start < wrapped.size(); start += perPage) {
            StringBuilder content = new StringBuilder();
            for (int i = start; i < Math.min(wrapped.size(), start + perPage); i++) {
                int col = (i - start) / linesPerColumn, row = (i - start) % linesPerColumn;
                float x = margin + col * (columnWidth + gap), y = height - margin - fontSize - row * leading;
                content.append("BT /F1 ").append(fontSize).append(" Tf ").append(x).append(' ').append(y)
                        .append(" Td <").append(ucs2(wrapped.get(i))).append("> Tj ET\n");
            }
            pages.add(content.toString());
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(6 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) "
                + "/Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
                + "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + (int) width + " " + (int) height + "] "
                    + "/Resources << /Font << /F1 3 0 R >> >> /Contents " + (7 + 2 * i) + " 0 R >>");
            byte[] stream = pages.get(i).getBytes(StandardCharsets.US_ASCII);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + pages.get(i) + "endstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Hex of the UTF-16BE text, as the UniGB-UCS2-H encoding reads a string. */
    private static String ucs2(String text) {
        StringBuilder s = new StringBuilder();
        for (char c : text.toCharArray()) s.append(String.format("%04X", (int) c));
        return s.toString();
    }
}
