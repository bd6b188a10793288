// Stand-in for the app's web API: cloud Excel files (.xlsx and .csv are read into rows), document to
// PDF conversion (the text of .txt, .docx, .xlsx and .pptx files, laid out with iText), and the AI
// text-to-image call, which draws the prompt into a PNG.
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSONObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Each upload route takes the multipart part named file. importExcel keeps the file's bytes in the
 * shared store under excel/<id>/<name> and its parsed rows in the user's excelRows under the same
 * id. findContentById reads those rows, and the delete routes clear them along with the list
 * entry. A spreadsheet yields only the worksheet whose entry name sorts first. The PDF routes
 * reuse that parsing and join cells with four spaces, while Word and PowerPoint files yield one
 * line of text per paragraph.
 */
class DocumentApi {

    private final ApiServer server;

    DocumentApi(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("cloudExcel/importExcel", c -> {
            ApiServer.Part file = file(c);
            String name = file.filename == null ? "sheet.xlsx" : file.filename;
            List<String[]> rows = rows(name, file.data);
            int id = server.store.nextId();
            String key = "excel/" + id + "/" + name;
            server.store.files.put(key, file.data);
            JSONObject excel = new JSONObject();
            excel.put("id", id);
            excel.put("fileName", name);
            excel.put("path", c.base + "files/excel/" + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
            excel.put("createTime", System.currentTimeMillis());
            c.user.excel.add(0, excel);
            c.user.excelRows.put(id, rows);
            return String.valueOf(id);
        });
        server.route("cloudExcel/findPageList", c -> {
            String name = c.body.getString("fileName");
            return ApiServer.page(CatalogueApi.filter(c.user.excel,
                    o -> name == null || o.getString("fileName").contains(name)), c.body);
        });
        server.route("cloudExcel/findContentById", c -> {
            List<String[]> rows = c.user.excelRows.get(c.body.getIntValue("id"));
            if (rows == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "not found");
            return rows;
        });
        server.route("cloudExcel/delCloudExcelById", c -> deleteExcel(c, c.body.getString("id")));
        server.route("cloudExcel/delCloudExcelByIds", c -> deleteExcel(c, c.body.getString("ids")));

        // file2pdf needs no sign-in: the app sends it with the token it holds, or none before sign-in.
        server.openRoute("document/enable", c -> true);
        server.openRoute("document/file2pdf", this::toPdf);
        server.openRoute("document/file2pdfByType", this::toPdf);

        server.openRoute("ai/enable/t2i", c -> true);
        server.route("ai/tattoo/t2i", c -> {
            String prompt = AccountApi.need(c, "prompt");
            String key = "ai/" + server.store.nextId() + ".png";
            server.store.files.put(key, drawText(prompt));
            JSONObject reply = new JSONObject();
            List<String> urls = new ArrayList<>();
            urls.add(c.base + "files/" + key);
            reply.put("urls", urls);
            return reply;
        });
    }

    private static ApiServer.Part file(ApiServer.Call c) {
        ApiServer.Part file = c.parts.get("file");
        if (file == null) throw new ApiServer.Fail(1003, "file is required");
        return file;
    }

    private String deleteExcel(ApiServer.Call c, String ids) {
        if (ids == null) throw new ApiServer.Fail(1003, "id is required");
        for (String id : ids.split(",")) {
            c.user.excel.removeIf(o -> o.getString("id").equals(id.trim()));
            if (id.trim().matches("\\d+")) c.user.excelRows.remove(Integer.parseInt(id.trim()));
        }
        return "ok";
    }

    /** Rows of the first sheet of an .xlsx file, or of a .csv / .txt file. */
    static List<String[]> rows(String name, byte[] data) throws IOException {
        String n = name.toLowerCase();
        List<String[]> rows = new ArrayList<>();
        if (n.endsWith(".xlsx")) {
            Map<String, byte[]> zip = unzip(data);
            List<String> shared = new ArrayList<>();
            if (zip.containsKey("xl/sharedStrings.xml")) {
                NodeList si = xml(zip.get("xl/sharedStrings.xml")).getElementsByTagName("si");
                for (int i = 0; i < si.getLength(); i++) shared.add(text((Element) si.item(i), "t"));
            }
            String sheet = null;
            for (String entry : zip.keySet()) {
                if (entry.matches("xl/worksheets/sheet\\d+\\.xml") && (sheet == null || entry.compareTo(sheet) < 0)) sheet = entry;
            }
            if (sheet == null) return rows;
            NodeList rowNodes = xml(zip.get(sheet)).getElementsByTagName("row");
            for (int r = 0; r < rowNodes.getLength(); r++) {
                NodeList cells = ((Element) rowNodes.item(r)).getElementsByTagName("c");
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cells.getLength(); i++) {
                    Element cell = (Element) cells.item(i);
                    int col = column(cell.getAttribute("r"), row.size());
                    while (row.size() < col) row.add("");
                    String type = cell.getAttribute("t");
                    String value = type.equals("inlineStr") ? text(cell, "t") : text(cell, "v");
                    if (type.equals("s") && !value.isEmpty()) value = shared.get(Integer.parseInt(value));
                    row.add(value);
                }
                rows.add(row.toArray(new String[0]));
            }
        } else if (n.endsWith(".csv") || n.endsWith(".txt")) {
            for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
                if (!line.isEmpty()) rows.add(csv(line));
            }
        } else {
            throw new ApiServer.Fail(1005, "only .xlsx and .csv files are read here");
        }
        return rows;
    }

    /** The file's text laid out on A4 pages. */
    private Object toPdf(ApiServer.Call c) throws IOException {
        ApiServer.Part file = file(c);
        String name = String.valueOf(file.filename).toLowerCase();
        List<String> lines = new ArrayList<>();
        if (name.endsWith(".docx")) {
            NodeList paragraphs = xml(unzip(file.data).get("word/document.xml")).getElementsByTagName("w:p");
            for (int i = 0; i < paragraphs.getLength(); i++) lines.add(text((Element) paragraphs.item(i), "w:t"));
        } else if (name.endsWith(".pptx")) {
            for (Map.Entry<String, byte[]> e : unzip(file.data).entrySet()) {
                if (!e.getKey().matches("ppt/slides/slide\\d+\\.xml")) continue;
                NodeList paragraphs = xml(e.getValue()).getElementsByTagName("a:p");
                for (int i = 0; i < paragraphs.getLength(); i++) lines.add(text((Element) paragraphs.item(i), "a:t"));
                lines.add("");
            }
        } else if (name.endsWith(".xlsx") || name.endsWith(".csv")) {
            for (String[] row : rows(name, file.data)) lines.add(String.join("    ", row));
        } else if (name.endsWith(".txt")) {
            lines.addAll(List.of(new String(file.data, StandardCharsets.UTF_8).split("\r?\n")));
        } else {
            throw new ApiServer.Fail(1005, "this file type is not converted here: " + name);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document pdf = new Document(PageSize.A4);
        try {
            PdfWriter.getInstance(pdf, out);
            pdf.open();
            File ttf = new File(server.dataDir, "files/fonts/DejaVuSansMono.ttf");
            Font font = ttf.isFile()
                    ? new Font(BaseFont.createFont(ttf.getPath(), BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 11)
                    : new Font(Font.FontFamily.HELVETICA, 11);
            for (String line : lines) pdf.add(new Paragraph(line.isEmpty() ? " " : line, font));
            pdf.close();
        } catch (DocumentException e) {
            throw new IOException(e);
        }
        return new ApiServer.Binary(out.toByteArray(), "application/pdf");
    }

    /** A 512 x 512 PNG with the text drawn in black on white, wrapped to the width. */
    static byte[] drawText(String text) throws IOException {
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 512, 512);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 28));
        FontMetrics fm = g.getFontMetrics();
        int y = 40 + fm.getAscent();
        StringBuilder line = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (line.length() > 0 && fm.stringWidth(line.toString() + ch) > 472) {
                g.drawString(line.toString(), 20, y);
                y += fm.getHeight();
                line.setLength(0);
            }
            line.append(ch);
        }
        g.drawString(line.toString(), 20, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, byte[]> unzip(byte[] data) throws IOException {
        Map<String, byte[]> entries = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.put(e.getName(), ApiServer.readAll(zip));
            }
        }
        return entries;
    }

    private static org.w3c.dom.Document xml(byte[] data) throws IOException {
        if (data == null) throw new ApiServer.Fail(1005, "not a readable document");
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String text(Element parent, String tag) {
        StringBuilder sb = new StringBuilder();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) sb.append(nodes.item(i).getTextContent());
        return sb.toString();
    }

    /** Column index of a cell reference such as "C7" (2), else the next column. */
    private static int column(String ref, int next) {
        int col = 0;
        int i = 0;
        for (; i < ref.length() && Character.isLetter(ref.charAt(i)); i++) col = col * 26 + ref.charAt(i) - 'A' + 1;
        return i == 0 ? next : col - 1;
    }

    private static String[] csv(String line) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                cell.append('"');
                i++;
            } else if (ch == '"') {
                quoted = !quoted;
            } else if (ch == ',' && !quoted) {
                cells.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(ch);
            }
        }
        cells.add(cell.toString());
        return cells.toArray(new String[0]);
    }
}
