// One saved setting: each button with a data-value saves its value through the page's bridge, and
// the saved value (or the one taken when nothing is saved) is marked as current.
function showSetting(bridge, unsaved) {
    var saved = bridge.getDataFromFile();
    var current = (saved == null) ? unsaved : saved;
    var buttons = document.querySelectorAll('button[data-value]');
    for (var i = 0; i < buttons.length; i++) {
        buttons[i].className = (buttons[i].getAttribute('data-value') == current) ? 'current' : '';
    }
}

function initSetting(bridge, unsaved) {
    var buttons = document.querySelectorAll('button[data-value]');
    for (var i = 0; i < buttons.length; i++) {
        buttons[i].onclick = function () {
            bridge.saveDataInFile(this.getAttribute('data-value'));
            bridge.showToast(this.textContent);
            showSetting(bridge, unsaved);
        };
    }
    showSetting(bridge, unsaved);
}
