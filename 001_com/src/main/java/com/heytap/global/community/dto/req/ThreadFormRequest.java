/*
 * Carries the form for creating or editing a thread: title and plain content, package name, thread
 * type, picture lists, an HTML body with its pictures and videos, a flag for HTML use, and the ids
 * that mark an edit. Bean-validation annotations bound lengths and require title and package name,
 * and the ListValue constraint lists the allowed threadType values. isValidForUpdate decides
 * create versus update purely from tid, while contentId names the post being edited. Protostuff
 * tags 1 to 11 fix the wire numbering, so changing a tag breaks compatibility with peers using the
 * old numbers.
 */
package com.heytap.global.community.dto.req;

import com.heytap.global.community.annotations.ListValue;
import com.heytap.global.community.dto.res.HtmlVideoDto;

import io.protostuff.Tag;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

public class ThreadFormRequest {

    @Tag(1)
    @Size(min = 0, max = 200, message = "subject length too long")
    @NotBlank(message = "title cannot be null")
    private String title;

    @Tag(2)
    @Size(min = 0, max = 10000, message = "content length too long")
    private String content;

    @Tag(3)
    @NotBlank(message = "pkgName cannot be null")
    private String pkgName;

    /**
     * Defaults to 4, the single value listed in the ListValue constraint, so a request that never
     * sets the field already holds it.
     */
    @ListValue(intValues = { 4 }, message = "threadType value invalid")
    @Tag(4)
    private byte   threadType =4;

    @Tag(5)
    private List<String> postPics;

    @Tag(6)
    private String htmlContent;

    @Tag(7)
    private List<String> htmlPics;
    
    @Tag(8)
    private List<HtmlVideoDto> htmlVideos;

    /**
     * Boxed Byte initialized to 0; setUsehtml accepts null, so readers comparing it should allow
     * for null.
     */
    @Tag(9)
    private Byte usehtml = 0;

    /**
     * updated thread 的 tid，new thread时没有
     */
    @Tag(10)
    private Long tid;

    /**
     * updated post 的 postId，new post时没有
     */
    @Tag(11)
    private Long contentId;

    /**
     * Returns true only for a non-null form whose tid is set and positive; e.g. tid null, 0 or -5
     * gives false (a new thread), tid 12 gives true. The > 0 comparison unboxes tid and runs only
     * after the null check, through short-circuit &&.
     */
    public static boolean isValidForUpdate(ThreadFormRequest form) {
        if (form == null) {
            return false;
        }

        return (form.getTid() != null && form.getTid() > 0);
    }

    public String getContent() {
        return content;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public List<String> getHtmlPics() {
        return htmlPics;
    }

    public List<HtmlVideoDto> getHtmlVideos() {
        return htmlVideos;
    }

    public String getPkgName() {
        return pkgName;
    }

    public List<String> getPostPics() {
        return postPics;
    }

    public byte getThreadType() {
        return threadType;
    }

    public Long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public Byte getUsehtml() {
        return usehtml;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setHtmlPics(List<String> htmlPics) {
        this.htmlPics = htmlPics;
    }

    public void setHtmlVideos(List<HtmlVideoDto> htmlVideos) {
        this.htmlVideos = htmlVideos;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPostPics(List<String> postPics) {
        this.postPics = postPics;
    }

    public void setThreadType(byte threadType) {
        this.threadType = threadType;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsehtml(Byte usehtml) {
        this.usehtml = usehtml;
    }

    /**
     * Prints only title, content, pkgName, threadType and postPics; the HTML fields, usehtml, tid
     * and contentId do not appear in log output.
     */
    @Override
    public String toString() {
        return "ThreadFormRequest{" + "title='" + title + '\'' + ", content='" + content + '\'' + ", pkgName='" + pkgName
                + '\'' + ", threadType=" + threadType + ", postPics=" + postPics + '}';
    }
}
