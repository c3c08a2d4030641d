// Appended to Mozilla's Readability.js (from npm) to make assets/readability/readability.js: parses the page
// the app's WebView shows and hands the article to the app's "Android" JavaScript bridge.
(function () {
    var article = new Readability(document.cloneNode(true)).parse();
    Android.onArticleParsed(JSON.stringify(article == null ? {} :
        {title: article.title, content: article.textContent, lang: article.lang}));
})();
